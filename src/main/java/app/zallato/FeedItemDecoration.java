/*
 * Adds vertical spacing to feed items so that the first and last items can sit centred in the
 * list. Every other item gets a fixed margin above it.
 */
package app.zallato;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

public final class FeedItemDecoration extends RecyclerView.ItemDecoration {
    public final int margin;
    public final int totalHeight;

    public FeedItemDecoration(Context context, int i) {
        this.margin = context.getResources().getDimensionPixelSize(R.dimen.feed_preview_margin);
        // totalHeight is the item height passed in plus the heart icon, its margins, the top area,
        // the description height and its margin. For example, an 800 px item with 200 px of those
        // extras gives 1000.
        this.totalHeight = i + context.getResources().getDimensionPixelSize(R.dimen.feed_heart_dimension) + context.getResources().getDimensionPixelSize(R.dimen.feed_heart_margin_top) + context.getResources().getDimensionPixelSize(R.dimen.feed_heart_margin_bottom) + context.getResources().getDimensionPixelSize(R.dimen.feed_item_top_dimen) + context.getResources().getDimensionPixelSize(R.dimen.feed_description_height) + context.getResources().getDimensionPixelSize(R.dimen.feed_description_margin);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Padding that centres the first and last items vertically
        int measuredHeight = (recyclerView.getMeasuredHeight() - this.totalHeight) / 2;
        // In a 1400 px tall list with totalHeight 1000, the first item gets (1400 - 1000) / 2 =
        // 200 px on top; a list shorter than totalHeight makes this negative.
        rect.top = childAdapterPosition == 0 ? measuredHeight : this.margin;
        // Only the last item gets that same amount as bottom padding; every other item gets 0 at
        // the bottom.
        if (childAdapterPosition != itemCount - 1) {
            measuredHeight = 0;
        }
        rect.bottom = measuredHeight;
    }
}
