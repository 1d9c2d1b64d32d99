/*
 * DiffUtil item callback for Collection2 lists: two entries count as the same item when their ids
 * are equal, and for such pairs DiffUtil then asks areContentsTheSame, which compares the whole
 * objects through equals to decide whether the row must rebind.
 */
package app.templates;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.model.Collection2;

public final class CollectionDiffCallback extends DiffUtil.ItemCallback<Collection2> {

    public CollectionDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(Collection2 oldItem, Collection2 newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
    }

    @Override
    public boolean areItemsTheSame(Collection2 oldItem, Collection2 newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // areEqual accepts nulls, so two null ids also count as the same item.
        return Intrinsics.areEqual((Object) oldItem.id, (Object) newItem.id);
    }
}
