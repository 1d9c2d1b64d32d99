/*
 * Computes per-item offsets for a grid of collection cards laid out in one, two or three columns.
 * The margins are read from dimension resources once, in the constructor. getItemOffsets then
 * derives each item's row and column from its adapter position and gives outer margins to edge
 * items. The last row gets extra bottom space sized from the buy button's height and bottom
 * margin.
 */
package app.premium;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CollectionItemDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int firstMargin;
    public final int cardMargin;
    public final int bottomMargin;

    /**
     * Default-argument overload: when the mask has bit value 2 set, the span count falls back to
     * 3; otherwise the given value is used.
     */
    public CollectionItemDecoration(Context context, int i, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i2 & 2) != 0 ? 3 : i);
    }

    public CollectionItemDecoration(Context context, int spanCount2) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.spanCount = spanCount2;
        this.firstMargin = context.getResources().getDimensionPixelSize(R.dimen.collections_list_first_margin);
        this.cardMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
        // The last row's bottom offset is firstMargin plus this value.
        this.bottomMargin = context.getResources().getDimensionPixelSize(R.dimen.buy_button_height) + context.getResources().getDimensionPixelSize(R.dimen.buy_button_margin_bottom);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        ((RecyclerView.LayoutParams) view.getLayoutParams()).viewNeedsUpdate();
        outRect.set(0, 0, 0, 0);
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // lastRow is the index of the final row, computed as ceil(itemCount / spanCount) - 1. For
        // example, 7 items in 3 columns give ceil(2.33) - 1 = 2. A missing adapter gives -1, so
        // then no row is treated as last.
        int lastRow = ((int) Math.ceil(((double) (adapter == null ? 0 : adapter.getItemCount())) / this.spanCount)) - 1;
        int column = position % this.spanCount;
        int row = position / this.spanCount;
        // RecyclerView.NO_POSITION (-1) means the view has no adapter position, and such a view
        // keeps the zero rect set above.
        if (position != -1) {
            int i = this.spanCount;
            if (i != 1) {
                if (i != 2) {
                    // Span counts other than 1, 2 or 3 leave every offset at zero.
                    if (i != 3) {
                        return;
                    }
                    // With three columns, outer sides get firstMargin - cardMargin, the middle
                    // column gets +cardMargin/2 on both sides, and the outer columns get
                    // -cardMargin/2 on their inner side. For example, firstMargin 16 and
                    // cardMargin 8 give 8 outside, 4 around the middle column and -4 on the inner
                    // sides.
                    outRect.left = column == 0 ? this.firstMargin - this.cardMargin : column != 1 ? this.cardMargin / -2 : this.cardMargin / 2;
                    outRect.right = column != 1 ? column != 2 ? this.cardMargin / -2 : this.firstMargin - this.cardMargin : this.cardMargin / 2;
                    outRect.top = row == 0 ? this.firstMargin - this.cardMargin : 0;
                    outRect.bottom = row == lastRow ? this.firstMargin + this.bottomMargin : 0;
                    return;
                }
                // With two columns, only the outer edges get firstMargin - cardMargin, and the
                // inner sides get no offset.
                outRect.left = column == 0 ? this.firstMargin - this.cardMargin : 0;
                outRect.right = column == 1 ? this.firstMargin - this.cardMargin : 0;
                outRect.top = row == 0 ? this.firstMargin - this.cardMargin : 0;
                outRect.bottom = row == lastRow ? this.firstMargin + this.bottomMargin : 0;
                return;
            }
            // A single column gets the full firstMargin on both sides and cardMargin between rows.
            outRect.left = this.firstMargin;
            outRect.right = this.firstMargin;
            outRect.top = row == 0 ? this.firstMargin : this.cardMargin;
            outRect.bottom = row == lastRow ? this.firstMargin + this.bottomMargin : this.cardMargin;
        }
    }
}
