/*
 * Computes pixel offsets for items of a RecyclerView laid out by a GridLayoutManager, using two
 * dimension sizes read once in the constructor. For each item that is not full-width, it walks
 * backwards to the nearest full-width item and takes the distance modulo spanCount as the item's
 * column. The column then picks left, right and bottom insets for span counts 1, 2 or 3. Any other
 * span count, a different layout manager or an unbound view leaves all offsets at zero.
 */
package adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Spacing for a grid in which full-width items (span size == spanCount) head each group;
 * the offsets of the other items depend on their column inside the group.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

	public final int spanCount;
	public final int firstMargin;
	public final int cardMargin;

	// Default-argument constructor: bit 2 of defaults set means spanCount falls back to 3
	public GridSpacingDecoration(@NonNull Context context, int spanCount, int defaults, DefaultConstructorMarker marker) {
		this(context, (defaults & 2) != 0 ? 3 : spanCount);
	}

	public GridSpacingDecoration(@NonNull Context context, int spanCount) {
		super();
		this.spanCount = spanCount;

		firstMargin = context.getResources().getDimensionPixelSize(R.dimen.collections_list_first_margin);
		cardMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
	}

	@Override
	public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view,
	                           @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

		final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
		lp.getViewLayoutPosition();
		final int childAdapterPosition = parent.getChildAdapterPosition(view);
		final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

		// Reset first, so every early return below leaves the item with no offset.
		outRect.set(0, 0, 0, 0);

		if (childAdapterPosition == RecyclerView.NO_POSITION) return;


		final GridLayoutManager gridLayout;
		if (layoutManager instanceof GridLayoutManager) {
			gridLayout = (GridLayoutManager) layoutManager;
		} else {
			return;
		}

		final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridLayout.getSpanSizeLookup();

		// Group heads themselves get no spacing.
		if (spanSizeLookup.getSpanSize(childAdapterPosition) == spanCount) return;

		// count back to the group head
		int count = 0;
		int back = childAdapterPosition - 1;

		while (spanSizeLookup.getSpanSize(back) != spanCount) {
			back--;
			count++;
		}

		// With a head at position 10 and spanCount 3, position 13 walks back through 12 and 11, so
		// count is 2 and the item is in column 2; position 14 gives count 3 and wraps to column 0.
		int positionInGroup = count % spanCount;

		switch (spanCount) {
			case 1: {
				outRect.left = firstMargin;
				outRect.right = firstMargin;

				outRect.top = 0;
				outRect.bottom = firstMargin - cardMargin;

				break;
			}
			case 2: {
				outRect.left = (positionInGroup == 0) ? firstMargin - cardMargin : 0;
				outRect.right = (positionInGroup == 1) ? firstMargin - cardMargin : 0;

				outRect.top = 0;
				outRect.bottom = firstMargin - cardMargin;
				break;
			}
			case 3: {
				// Java integer division truncates toward zero, so cardMargin 8 gives 4 and -4, and
				// cardMargin 7 gives 3 and -3. With firstMargin 16 and cardMargin 8, columns get
				// left/right insets of 8/-4, 4/4 and -4/8.
				outRect.left = (positionInGroup == 0) ? (firstMargin - cardMargin) : (positionInGroup == 1) ? (cardMargin / 2) : (cardMargin / -2);
				outRect.right = (positionInGroup == 0) ? (cardMargin / -2) : (positionInGroup == 1) ? (cardMargin / 2) : (firstMargin - cardMargin);

				outRect.top = 0;
				outRect.bottom = cardMargin / 2;
				break;
			}
		}
	}
}
