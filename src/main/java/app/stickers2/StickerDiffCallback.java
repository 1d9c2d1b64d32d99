/*
 * Tells ListAdapter how to diff sticker lists, using plain equality for both the identity and the
 * content check. StickerItem equality compares the wrapped stickers, and the single
 * AddStickerButton.INSTANCE equals itself, so the button row is kept across submissions.
 */
package app.stickers2;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Compares stickers.
 */
public final class StickerDiffCallback extends DiffUtil.ItemCallback<StickerListItem> {

    @Override
    public boolean areItemsTheSame(
            @NonNull StickerListItem oldItem,
            @NonNull StickerListItem newItem
    ) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Because identity is full equality, a sticker that no longer compares equal is reported
        // as removed and inserted, never as changed in place.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(
            @NonNull StickerListItem oldItem,
            @NonNull StickerListItem newItem
    ) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
