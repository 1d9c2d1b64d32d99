/*
 * Sets offsets for a list of template cards from four dimension resources read in the constructor.
 * Every item gets previewMargin above and below; the left and right offsets depend on whether the
 * item is first, last or in between, and the nonzero side offsets have cardMargin subtracted. The
 * total count comes from RecyclerView.State, not from the adapter.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents the decoration for the template list.
 */
public final class TemplateListDecoration extends RecyclerView.ItemDecoration {
    public final int previewMargin;
    public final int listMargin;
    public final int listEndMargin;
    public final int cardMargin;

    public TemplateListDecoration(final Context context) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");

        this.previewMargin = context.getResources().getDimensionPixelSize(R.dimen.template_preview_margin);
        this.listMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_list_margin);
        this.listEndMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_list_margin_ends);
        this.cardMargin = context.getResources().getDimensionPixelSize(R.dimen.collection_card_view_margin);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
        outRect.set(0, 0, 0, 0);

        int itemCount = state.getItemCount();
        final int childAdapterPosition = recyclerView.getChildAdapterPosition(view);

        if (childAdapterPosition == -1) {
            return;
        }

        /**
         * At the start of the list.
         */
        if (childAdapterPosition == 0) {
            // Checked first, so in a one-item list the single item gets the start offsets and
            // nothing on its right.
            outRect.set(this.listEndMargin - this.cardMargin, this.previewMargin, 0, this.previewMargin);
        }
        /**
         * At the end of the list.
         */
        else if (itemCount > 0 && childAdapterPosition == --itemCount) {
            // Reached only when the pre-decrement in the condition matched: with 5 items the count
            // becomes 4, the last index, and only that item gets listEndMargin - cardMargin on its
            // right. The itemCount > 0 guard keeps an empty count from reaching the comparison.
            outRect.set(this.listMargin - this.cardMargin, this.previewMargin, this.listEndMargin - this.cardMargin, this.previewMargin);
        }
        /**
         * Items in between.
         */
        else {
            outRect.set(this.listMargin - this.cardMargin, this.previewMargin, 0, this.previewMargin);
        }
    }
}
