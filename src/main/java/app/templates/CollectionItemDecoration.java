/*
 * Sets the spacing around each card in a collection list: equal top and bottom margins from one
 * dimension, and horizontal sides built from the list margin or half of it, each reduced by the
 * card's own margin.
 */
package app.templates;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionItemDecoration extends RecyclerView.ItemDecoration {

    public final int verticalMargin;

    public final int collectionMargin;

    public final int halfCollectionMargin;

    public final int cardMargin;

    public CollectionItemDecoration(Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.verticalMargin = context.getResources().getDimensionPixelSize(R.dimen.template_preview_margin);
        this.collectionMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_list_margin);
        // Integer division truncates, so an odd list margin of 15 px gives 7 px per inner side.
        this.halfCollectionMargin = this.collectionMargin / 2;
        this.cardMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();
        // Reset first so a view with no adapter position (-1) returns with zero offsets on every
        // side.
        outRect.set(0, 0, 0, 0);
        int quantity = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With no adapter this is 0, so position 0 is treated as both first and last item.
        int lastIndex = (adapter == null ? 1 : adapter.getItemCount()) - 1;
        if (quantity == -1) {
            return;
        }
        outRect.top = this.verticalMargin;
        outRect.bottom = this.verticalMargin;
        // the first and last items get the full margin on their outer side
        outRect.left = (quantity == 0 ? this.collectionMargin : this.halfCollectionMargin) - this.cardMargin;
        outRect.right = (quantity == lastIndex ? this.collectionMargin : this.halfCollectionMargin) - this.cardMargin;
    }
}
