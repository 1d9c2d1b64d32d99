/*
 * Starts a drag of a collection on long press, from one of two adapter holders picked by
 * constructor: TemplatePreviewAdapter grid holders set mode 0 and TemplateSizedAdapter holders
 * mode 1. Both paths pack the collection id into ClipData, attach the matching DragListener preset
 * to the holder's item view and start the drag from the pressed view.
 */
package app.templates;

import android.content.ClipData;
import android.os.Build;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.model.Collection2;

public final class LongClickListener implements View.OnLongClickListener {

    public final int mode;
    public final Collection2 item;
    /**
     * Typed as Object so one field serves both holder types; onLongClick casts it back according
     * to mode.
     */
    public final Object owner;

    public LongClickListener(Collection2 item, TemplatePreviewAdapter.GridTemplateHolder owner) {
        this.mode = 0;
        this.item = item;
        this.owner = owner;
    }

    public LongClickListener(Collection2 item, TemplateSizedAdapter.TemplateHolder owner) {
        this.mode = 1;
        this.item = item;
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View it) {
        switch (this.mode) {
            case 0: {
                Collection2 item = this.item;
                TemplatePreviewAdapter.GridTemplateHolder owner = (TemplatePreviewAdapter.GridTemplateHolder) this.owner;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The id is both the clip label and the single item's text, and the MIME type is
                // the one HOME_DRAG and PROFILE_DRAG accept on drag start.
                ClipData data = new ClipData(item.id, new String[]{"unveil.collection_type"}, new ClipData.Item(item.id));
                View.DragShadowBuilder shadow = new View.DragShadowBuilder(it);
                // Set before the drag starts so the holder's view receives the drag-start event;
                // the listener removes itself when the drag ends.
                owner.itemView.setOnDragListener(DragListener.HOME_DRAG);
                int i = Build.VERSION.SDK_INT;
                // Below API 24 only startDrag exists; either call returns whether the drag began,
                // which also becomes the long-click result.
                if (i < 24) {
                    return it.startDrag(data, shadow, (Object) null, 0);
                }
                return it.startDragAndDrop(data, shadow, (Object) null, 0);
            }
            default: {
                Collection2 item2 = this.item;
                TemplateSizedAdapter.TemplateHolder owner2 = (TemplateSizedAdapter.TemplateHolder) this.owner;
                int defaultValue = TemplateSizedAdapter.TemplateHolder.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(item2, "$item");
                Intrinsics.checkNotNullParameter(owner2, "this$0");
                ClipData data2 = new ClipData(item2.id, new String[]{"unveil.collection_type"}, new ClipData.Item(item2.id));
                View.DragShadowBuilder shadow2 = new View.DragShadowBuilder(it);
                owner2.itemView.setOnDragListener(DragListener.PROFILE_DRAG);
                int i2 = Build.VERSION.SDK_INT;
                if (i2 < 24) {
                    return it.startDrag(data2, shadow2, (Object) null, 0);
                }
                return it.startDragAndDrop(data2, shadow2, (Object) null, 0);
            }
        }
    }
}
