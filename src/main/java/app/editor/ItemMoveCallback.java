/*
 * Drag-to-reorder rules for a RecyclerView driven by ItemTouchHelper. Only template rows may be
 * picked up, and each move step reports the source and target adapter positions to the supplied
 * callback. Swiping is turned off, so onSwiped has no work.
 */
package app.editor;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final Function2<Integer, Integer, Unit> onItemMoved;

    public ItemMoveCallback(Function2<? super Integer, ? super Integer, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "onItemMoved");
        this.onItemMoved = (Function2<Integer, Integer, Unit>) function2;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Template items can be dragged up and down; swiping stays off.
        int dragFlag = viewHolder instanceof PageTemplateAdapter.TemplateViewHolder ? 3 : 0;
        return makeMovementFlags(dragFlag, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        // A drag from position 2 to 1 calls onItemMoved(2, 1). True is returned on every step, and
        // nothing here touches the adapter, so the callback must reorder the data and notify the
        // adapter itself.
        this.onItemMoved.invoke(Integer.valueOf(viewHolder.getAdapterPosition()), Integer.valueOf(target.getAdapterPosition()));
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
    }
}
