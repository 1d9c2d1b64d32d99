/*
 * Drag listener for the home activity that deletes a collection dropped on its view. Drag start
 * hides the tab layout and shows the drag overlay, and drag end restores both. Enter and exit
 * events track in dragging whether the drag is over the view. A drop reads the item id from the
 * clip data and, if it is not blank, launches deletion through the view model.
 */
package app.home.coroutines;

import android.view.DragEvent;
import android.view.View;

import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.presentation.scenes.home.HomeViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class HomeDragListener implements View.OnDragListener {
    public HomeDragListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(dragEvent, "event");
        boolean result = true;
        // Actions follow DragEvent's constants: 1 started, 2 location, 3 drop, 4 ended, 5 entered,
        // 6 exited. Any other action returns false.
        switch (dragEvent.getAction()) {
            case 1:
                // Reset at the start of each drag so that a value left over from an earlier drag
                // is not reported.
                this.dragging = false;
                this.activity.getTabLayout().setVisibility(View.GONE);
                ((View) this.activity.dragOverlay.getValue()).setVisibility(View.VISIBLE);
                // Returning true from the start event tells the system to keep sending this view
                // the drag's later events.
                return result;
            case 2:
                return result;
            case 3:
                // The first clip item's text carries the collection id. Blank text skips deletion
                // but still returns the dragging flag.
                String itemId = dragEvent.getClipData().getItemAt(0).getText().toString();
                if (!kotlin.text.StringsKt.isBlank(itemId)) {
                    HomeViewModel viewModel = this.activity.getViewModel();
                    Objects.requireNonNull(viewModel);
                    viewModel.launch(c -> DeleteCollectionSuspendKt.deleteCollectionSuspend(viewModel, itemId, c));
                }
                break;
            case 4:
                this.activity.getTabLayout().setVisibility(View.VISIBLE);
                ((View) this.activity.dragOverlay.getValue()).setVisibility(View.GONE);
                break;
            case 5:
                this.dragging = true;
                return result;
            case 6:
                this.dragging = false;
                return result;
            default:
                return false;
        }
        // Drop and end report whether the drag was over this view.
        result = this.dragging;
        return result;
    }

    public final HomeActivity activity;

    /**
     * True between an enter and an exit event. It becomes the return value for drop and end
     * events.
     */
    public boolean dragging;
}
