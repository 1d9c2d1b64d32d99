/*
 * Spaces out horizontal subscription cards. The first card gets the side margin on its left and
 * the last card gets the side margin on its right. Every other card gets the card margin on its
 * right.
 */
package app.subscription;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

public final class SubscriptionItemDecoration extends RecyclerView.ItemDecoration {
    public final int cardMargin;
    public final int sideMargin;

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int itemCount = state.getItemCount();
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        // -1 (RecyclerView.NO_POSITION) means the view has no layout position yet, so no offsets
        // are set.
        if (childLayoutPosition != -1) {
            if (childLayoutPosition == 0) {
                rect.left = this.sideMargin;
            }
            // With a single item, position 0 is also the last one, so it gets the side margin on
            // both sides.
            rect.right = childLayoutPosition == itemCount - 1 ? this.sideMargin : this.cardMargin;
        }
    }

    public SubscriptionItemDecoration(Context context) {
        this.cardMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
        this.sideMargin = context.getResources().getDimensionPixelSize(R.dimen.subscription_margin_side);
    }
}
