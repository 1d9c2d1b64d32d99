package app.ui.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * An item decoration that defines first and list margins for items in a RecyclerView.
 */
public final class CollectionListDecoration extends RecyclerView.ItemDecoration {
    /**
     * The margin to be applied to the first item in the list.
     */
    public final int firstMargin;

    /**
     * The margin to be applied to all subsequent items in the list.
     */
    public final int listMargin;

    /**
     * Both margins are read once, when the decoration is created.
     */
    public CollectionListDecoration(final Context context) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");

        this.firstMargin = context.getResources().getDimensionPixelSize(R.dimen.collections_list_first_margin);
        this.listMargin = context.getResources().getDimensionPixelSize(R.dimen.collections_list_margin);
    }

    /**
     * Defines item offsets for the items in the RecyclerView.
     *
     * @param outRect The Rect to receive the output, intended to represent the padding offsets for an item base on its positio in the RecyclerView.
     * @param view The View for which the offsets are being calculated.
     * @param recyclerView The RecyclerView to which the decoration is attached.
     * @param state The current state of the RecyclerView.
     */
    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        // Reset first, so the early return below leaves zero offsets.
        outRect.set(0, 0, 0, 0);

        final int childAdapter = recyclerView.getChildAdapterPosition(view);

        /**
         * Views without a position keep empty offsets.
         */
        if (childAdapter == -1) {
            return;
        }

        if (childAdapter == 0) {
            // The left, right and bottom offsets copy the view's own padding, so changing the item
            // padding also changes the space around the item. Only the top offset depends on the
            // position.
            outRect.set(view.getPaddingLeft(), this.firstMargin, view.getPaddingRight(), view.getPaddingBottom());
        }
        else {
            outRect.set(view.getPaddingLeft(), this.listMargin, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
