/*
 * Lets ItemTouchHelper reorder list items by dragging, with swiping switched off. Each drag step
 * calls onItemMoved with the dragged holder's adapter position and the target's. onMove returns
 * true, which tells ItemTouchHelper the item was moved, so the callback has to move it in the
 * adapter for the list to match.
 */
package app.ui.media;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.functions.Function2;

public final class DragCallback extends ItemTouchHelper.Callback {
    public final Function2<Integer, Integer, kotlin.Unit> onItemMoved;

    public DragCallback(final Function2<? super Integer,? super Integer,kotlin.Unit> onItemMoved) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(onItemMoved, "onItemMoved");
        this.onItemMoved = (Function2<Integer, Integer, kotlin.Unit>)onItemMoved;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Drag up and down, no swipe.
        return 196611;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder from, final RecyclerView.ViewHolder to) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // Positions are passed as read; either may be -1 (RecyclerView.NO_POSITION) while a
        // holder's adapter position is unknown, and nothing here checks for that.
        this.onItemMoved.invoke(from.getAdapterPosition(), to.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
