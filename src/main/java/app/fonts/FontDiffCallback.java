/*
 * Tells DiffUtil how to compare Font entries: two entries are the same row when their filePath
 * values are equal, and that row needs rebinding when the two fonts are not equal.
 */
package app.fonts;

import androidx.recyclerview.widget.DiffUtil;

import app.editor.items.Font;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class FontDiffCallback extends DiffUtil.ItemCallback<Font> {

    /**
     * Compares the whole objects with Font.equals, so whichever fields equals covers decide
     * whether a matched row is redrawn.
     */
    @Override
    public boolean areContentsTheSame(@NotNull Font font, @NotNull Font font2) {
        Intrinsics.checkNotNullParameter(font, "oldItem");
        Intrinsics.checkNotNullParameter(font2, "newItem");
        return Intrinsics.areEqual(font, font2);
    }

    @Override
    public boolean areItemsTheSame(@NotNull Font oldItem, @NotNull Font newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");

        // Only compare filePath
        return Intrinsics.areEqual(oldItem.filePath, newItem.filePath);
    }
}
