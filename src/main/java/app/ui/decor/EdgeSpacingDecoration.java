/*
 * Spaces items by a fixed pixel amount: right and bottom always get spacing, while left and top
 * depend on includeEdge and the item's layout position. With includeEdge false every item gets
 * left space and only position 0 gets top space; with includeEdge true every item gets top space
 * and only position 0 gets left space.
 */
package app.ui.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;
    public final boolean includeEdge;

    // Default-argument constructor: bit 2 of the mask makes includeEdge default to false.
    public EdgeSpacingDecoration(final int spacing, final boolean includeEdge, final int mask, final DefaultConstructorMarker marker) {
        this(spacing, (mask & 2) != 0 ? false : includeEdge);
    }

    public EdgeSpacingDecoration(final int spacing, final boolean includeEdge) {
        super();
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        outRect.right = this.spacing;
        outRect.bottom = this.spacing;
        final int childLayoutPosition = parent.getChildLayoutPosition(view);

        boolean applyLeft;
        // Example with spacing 10 and includeEdge true: position 0 gets (10, 10, 10, 10) as left,
        // top, right, bottom, and position 3 gets (0, 10, 10, 10). A position of -1 matches
        // neither position-0 case.
        if (!this.includeEdge || (this.includeEdge && childLayoutPosition == 0)) {
            applyLeft = true;
        }
        else {
            applyLeft = false;
        }
        boolean applyTop;
        if (this.includeEdge || (!this.includeEdge && childLayoutPosition == 0)) {
            applyTop = true;
        }
        else {
            applyTop = false;
        }

        outRect.top = (applyTop ? this.spacing : 0);
        outRect.left = (applyLeft ? this.spacing : 0);
    }
}
