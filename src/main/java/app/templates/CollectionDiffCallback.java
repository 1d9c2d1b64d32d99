package app.templates;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

import model.Collection;

/**
 * a needs the items to be equal; b needs only equal ids. A null id on both sides counts as equal
 * in b.
 */
public final class CollectionDiffCallback extends DiffUtil.ItemCallback<Collection> {

    public CollectionDiffCallback() {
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
