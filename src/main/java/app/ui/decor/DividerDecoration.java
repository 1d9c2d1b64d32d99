/*
 * Paints a drawable line under each visible list child. The constructor loads the line drawable
 * and its thickness in pixels; getItemOffsets reserves no space, so onDraw paints each line from a
 * child's bottom edge over the area below it, across the full RecyclerView width.
 */
package app.ui.decor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class represents the decoration for the divider line.
 */
public final class DividerDecoration extends RecyclerView.ItemDecoration {

    public final Drawable divider;
    public final int thickness;

    public DividerDecoration(final Context context) {
        super();

        Intrinsics.checkNotNullParameter(context, "context");

        final Drawable drawable = context.getResources().getDrawable(R.drawable.line_divider, null);
        // Throws here if the drawable lookup returned null, so divider is never null afterwards.
        Intrinsics.checkNotNull(drawable);
        this.divider = drawable;
        this.thickness = context.getResources().getDimensionPixelSize(R.dimen.faq_separator_thickness);
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");

        outRect.top = 0;
        outRect.right = 0;
        outRect.bottom = 0;
        outRect.left = 0;
    }

    // Draws a divider below every child except the last one.
    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(state, "state");

        // Counts attached child views, not adapter items. With 4 children lastIndex is 3 and lines
        // go under children 0, 1 and 2; with 0 or 1 child nothing is drawn.
        final int lastIndex = parent.getChildCount() - 1;
        if (lastIndex > 0) {
            int top = 0;

            while (true) {

                final int dividerTop = (parent.getChildAt(top).getBottom() + 0);

                divider.setBounds(0, dividerTop, parent.getWidth(), dividerTop + this.thickness);
                this.divider.draw(c);

                if (top + 1 >= lastIndex) {
                    break;
                }

                ++top;
            }
        }
    }
}
