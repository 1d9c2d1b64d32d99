package app.templates;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import model.Collection;

/**
 * a compares whole collections by equals; b compares only ids. A collection edited under the same
 * id passes b but fails a.
 */
public final class ItemDiffCallback extends DiffUtil.ItemCallback<Collection> {

    public ItemDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(Collection oldItem, Collection newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem, (Object) newItem);
    }

    @Override
    public boolean areItemsTheSame(Collection oldItem, Collection newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual((Object) oldItem.id, (Object) newItem.id);
    }
}
