/*
 * Compares Collection2 entries for DiffUtil in the same way as CollectionDiffCallback: matching
 * ids mean the same entry, and full equals decides whether its contents changed and the row needs
 * rebinding.
 */
package app.templates;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import app.model.Collection2;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Collection2> {

    public ItemDiffCallback() {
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
        // A null id on both sides counts as a match, since areEqual accepts nulls.
        return Intrinsics.areEqual((Object) oldItem.id, (Object) newItem.id);
    }
}
