/*
 * Handles drags over a media item. It joins drags whose clip declares the item MIME type, and
 * becomes a drop target only while a drag declaring the media-item type hovers over it. On drop it
 * reports this item's view id and the source id from the clip to the host listener.
 */
package app.media3;

import android.view.DragEvent;
import android.view.View;

import timber.log.Timber;
import app.template.renderer.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * The drop listener for the media item view.
 * Used to handle types of item being dropped on our media item view.
 */
public final class MediaItemDragListener implements View.OnDragListener {

    /**
     * Set on ENTERED and cleared on EXITED; it gates both DROP and ENDED.
     */
    public boolean dragAccepted;
    public final MediaItemView owner;

    @Override
    public boolean onDrag(View v, DragEvent event) {
        Intrinsics.checkNotNullParameter(v, "v");
        Intrinsics.checkNotNullParameter(event, "event");

        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_STARTED:
                return event.getClipDescription().hasMimeType("com.codegile.unveil/item");
            case DragEvent.ACTION_DRAG_ENTERED:
                dragAccepted = event.getClipDescription().hasMimeType("com.codegile.unveil/item_media");
                return dragAccepted;
            case DragEvent.ACTION_DRAG_ENDED:
                // A successful drop while this view was accepting reports onItemClicked with null.
                if (dragAccepted && event.getResult()) {
                    ItemClickListener l = owner.itemListener;
                    if (l != null) l.onItemClicked(null);
                    return true;
                }
                return false;
            case DragEvent.ACTION_DROP:
                // Needs exactly two clip items. The second holds the source view id as decimal
                // text, so text 7 gives 7; non-numeric text throws.
                if (dragAccepted && event.getClipData().getItemCount() == 2) {
                    int sourceId = Integer.parseInt(
                        event.getClipData().getItemAt(1).getText().toString()
                    );
                    // Dropping an item onto itself is refused.
                    if (sourceId == owner.getId()) return false;
                    ItemClickListener l = owner.itemListener;
                    if (l != null) l.onSizeChanged(owner.getId(), sourceId);
                }
                // With a different item count the drop still returns dragAccepted but reports
                // nothing.
                return dragAccepted;
            case DragEvent.ACTION_DRAG_EXITED:
                if (dragAccepted) {
                    dragAccepted = false;
                    return true;
                }
                return false;
            default:
                // ACTION_DRAG_LOCATION also lands here, where it is logged and refused.
                Timber.e("Unknown action type received by OnDragListener.");
                return false;
        }
    }

    public MediaItemDragListener(MediaItemView item) {
        this.owner = item;
    }
}
