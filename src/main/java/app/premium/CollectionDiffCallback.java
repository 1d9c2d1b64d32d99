/*
 * Tells RecyclerView's DiffUtil how two TemplatePreview2 list items compare.
 */
package app.premium;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.model.TemplatePreview2;

public final class CollectionDiffCallback extends DiffUtil.ItemCallback<TemplatePreview2> {
    @Override
    public boolean areItemsTheSame(TemplatePreview2 oldItem, TemplatePreview2 newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Item identity uses whatever TemplatePreview2.equals compares, so any difference in those
        // fields makes DiffUtil treat the item as a different one rather than as a changed one.
        return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
    }

    @Override
    public boolean areContentsTheSame(TemplatePreview2 oldItem, TemplatePreview2 newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Contents are judged by templateId alone; DiffUtil only asks this after areItemsTheSame
        // has returned true.
        return Intrinsics.areEqual((Object) oldItem.templateId, (Object) newItem.templateId);
    }
}
