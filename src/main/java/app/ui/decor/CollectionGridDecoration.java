/*
 * Gives each cell of a one-, two- or three-column grid its padding, from two pixel sizes read from
 * dimension resources when the object is built. getItemOffsets clears the rect, takes the view's
 * adapter position, splits it into column and row by spanCount, and picks a rule set by spanCount;
 * any other span count leaves every offset at zero. Outer columns get firstMargin minus
 * cardMargin, inner edges share cardMargin, the first row gets space on top and the last row gets
 * firstMargin below.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionGridDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int firstMargin;
    public final int cardMargin;

    // Default-argument constructor: bit 2 of the mask selects the default span count of 3.
    public CollectionGridDecoration(final Context context, final int spanCount, final int mask, final DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? 3 : spanCount);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        int left;
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        final RecyclerView.Adapter adapter = parent.getAdapter();
        // Rows are rounded up: 7 items in 3 columns give ceil(7 / 3.0) = 3 rows, so position 6 (6
        // / 3 = 2) is in the last row. With no adapter the count is 0, rowCount - 1 is -1, and no
        // row counts as last.
        final int rowCount = (int)Math.ceil(((adapter == null) ? 0 : adapter.getItemCount()) / (double)this.spanCount);
        final int column = childAdapterPosition % this.spanCount;
        final int row = childAdapterPosition / this.spanCount;
        if (childAdapterPosition == -1) {
            return;
        }
        switch (this.spanCount) {
            case 3: {
                if (column == 0) {
                    // With firstMargin 16 and cardMargin 8, column 0 gets left 8, column 1 left 4
                    // and column 2 left -4; the right side mirrors this as -4, 4, 8. Integer
                    // division truncates toward zero, so a cardMargin of 5 gives 2 and -2.
                    left = this.firstMargin - this.cardMargin;
                }
                else if (column != 1) {
                    left = this.cardMargin / -2;
                }
                else {
                    left = this.cardMargin / 2;
                }
                outRect.left = left;
                if (column == 1) {
                    outRect.right = this.cardMargin / 2;
                }
                else if (column != 2) {
                    outRect.right = this.cardMargin / -2;
                }
                else {
                    outRect.right = this.firstMargin - this.cardMargin;
                }
                outRect.top = ((row == 0) ? (this.firstMargin - this.cardMargin) : 0);
                outRect.bottom = ((row == rowCount - 1) ? this.firstMargin : 0);
                break;
            }
            case 2: {
                outRect.left = ((column == 0) ? (this.firstMargin - this.cardMargin) : 0);
                outRect.right = ((column == 1) ? (this.firstMargin - this.cardMargin) : 0);
                outRect.top = ((row == 0) ? (this.firstMargin - this.cardMargin) : 0);
                outRect.bottom = ((row == rowCount - 1) ? this.firstMargin : 0);
                break;
            }
            case 1: {
                // With one column both sides get the full firstMargin and neighbours are spaced by
                // cardMargin; a one-item list gets firstMargin above and below.
                outRect.left = this.firstMargin;
                outRect.right = this.firstMargin;
                outRect.top = ((row == 0) ? this.firstMargin : this.cardMargin);
                outRect.bottom = ((row == rowCount - 1) ? this.firstMargin : this.cardMargin);
                break;
            }
        }
    }

    public CollectionGridDecoration(final Context context, final int spanCount) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.spanCount = spanCount;
        this.firstMargin = context.getResources().getDimensionPixelSize(R.dimen.collections_list_first_margin);
        this.cardMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
    }
}
