/*
 * Gives items of a horizontal tag list spacing from one dimension size. Outer edges at either end
 * of the list get the full margin and every other side gets half. Neighbouring halves therefore
 * add up to one margin between items. Top and bottom stay zero.
 */
package adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

public final class TagItemDecoration extends RecyclerView.ItemDecoration {

    public final int itemMargin;

    public TagItemDecoration(@NonNull Context context) {
        super();
        this.itemMargin = context.getResources().getDimensionPixelSize(R.dimen.item_tag_margin);
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.getViewLayoutPosition();
        final int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Index of the last item: with 5 items this is 4; with a margin of 10, position 4 gets
        // left 5 and right 10, and a lone item at position 0 gets 10 on both sides.
        final int itemCount = state.getItemCount() - 1;

        outRect.set(0, 0, 0, 0);

        // A view with no adapter position keeps the zero offsets set above.
        if (childAdapterPosition == RecyclerView.NO_POSITION) return;

        // full margin on the outer side of the first and the last item, half a margin between items
        outRect.set(
                (childAdapterPosition == 0) ? itemMargin : itemMargin / 2,
                0,
                (childAdapterPosition == itemCount)
                        ? itemMargin
                        : itemMargin / 2,
                0);
    }
}
