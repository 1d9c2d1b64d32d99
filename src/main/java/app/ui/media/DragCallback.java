package app.ui.media;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;

import app.func.p_2;

public final class DragCallback extends ItemTouchHelper.Callback {
    public final p_2<Integer, Integer, dl.p_2> onItemMoved;

    public DragCallback(final p_2<? super Integer,? super Integer,dl.p_2> onItemMoved) {
        super();
        ol.l_2.e(onItemMoved, "onItemMoved");
        this.onItemMoved = (p_2<Integer, Integer, dl.p_2>)onItemMoved;
    }

    @Override
    public boolean g() {
        return false;
    }

    @Override
    public int getMovementFlags(final RecyclerView recyclerView, final RecyclerView.ViewHolder viewHolder) {
        ol.l_2.e(recyclerView, "recyclerView");
        ol.l_2.e(viewHolder, "viewHolder");
        // Drag up and down, no swipe.
        return 196611;
    }

    @Override
    public boolean onMove(final RecyclerView recyclerView, final RecyclerView.ViewHolder from, final RecyclerView.ViewHolder to) {
        ol.l_2.e(recyclerView, "recyclerView");
        // Returning true reports the move as done. The two positions go to the caller's callback,
        // which must reorder its data to match.
        this.onItemMoved.invoke(from.e(), to.e());
        return true;
    }

    @Override
    public void onSwiped(final RecyclerView.ViewHolder viewHolder, final int direction) {
        ol.l_2.e(viewHolder, "viewHolder");
    }
}
