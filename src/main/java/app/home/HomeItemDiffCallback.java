/*
 * Tells a list differ whether two home rows match. It uses plain equality for both identity and
 * content, so a wrapper whose collection changes counts as one row removed and another inserted,
 * not as an updated row.
 */
package app.home;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class HomeItemDiffCallback extends DiffUtil.ItemCallback {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        HomeItem homeItem = (HomeItem) obj;
        HomeItem homeItem2 = (HomeItem) obj2;
        Intrinsics.checkNotNullParameter(homeItem, "oldItem");
        Intrinsics.checkNotNullParameter(homeItem2, "newItem");
        return Intrinsics.areEqual(homeItem, homeItem2);
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        HomeItem homeItem = (HomeItem) obj;
        HomeItem homeItem2 = (HomeItem) obj2;
        Intrinsics.checkNotNullParameter(homeItem, "oldItem");
        Intrinsics.checkNotNullParameter(homeItem2, "newItem");
        return Intrinsics.areEqual(homeItem, homeItem2);
    }
}
