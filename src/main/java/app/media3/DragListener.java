/*
 * Starts a drag when one of three kinds of view is long-pressed. The constructor used sets mode,
 * and onLongClick switches on mode to cast target. It then brings the view into focus and notifies
 * its click listener. Next it builds ClipData that carries the item id. Finally it starts the drag
 * with startDragAndDrop on API 24 and later, or with startDrag on older releases.
 */
package app.media3;

import android.content.ClipData;
import android.os.Build;
import android.view.View;

import app.template.renderer.ItemClickListener;
import app.textedit.CydaNoEditText;
import app.ui.focus.DashedFocusView;

import kotlin.jvm.internal.Intrinsics;

public final class DragListener implements View.OnLongClickListener {
    // Selects which kind of view the target is: 0 media item, 1 dashed focus view, 2 free drawing text
    public final int mode;
    /**
     * The runtime type of target must match mode, because onLongClick casts it without checking;
     * the constructors keep the two paired.
     */
    public final Object target;

    public DragListener(MediaItemView target) {
        this.mode = 0;
        this.target = target;
    }

    public DragListener(DashedFocusView target) {
        this.mode = 1;
        this.target = target;
    }

    public DragListener(CydaNoEditText target) {
        this.mode = 2;
        this.target = target;
    }

    @Override
    public final boolean onLongClick(View view) {
        Object startDrag;
        int mode = this.mode;
        Object obj = this.target;
        switch (mode) {
            case 0:
                MediaItemView mediaItemView = (MediaItemView) obj;
                // Throws when target is null, before any ClipData is built or any focus change is
                // made.
                Intrinsics.checkNotNullParameter(mediaItemView, "this$0");
                // The media drag carries two items in order: first the item id, then the view id.
                // Drop handlers read both by position.
                ClipData.Item item = new ClipData.Item(String.valueOf(mediaItemView.getItemId()));
                ClipData.Item item2 = new ClipData.Item(String.valueOf(mediaItemView.getId()));
                // Focus is set and the listener notified only when the item is not yet focused, so
                // a second long press does not resend the click.
                if (!mediaItemView.isInFocus()) {
                    mediaItemView.setInFocus(true);
                    ItemClickListener itemClickListener = mediaItemView.itemListener;
                    if (itemClickListener != null) {
                        itemClickListener.onItemClicked(view);
                    }
                }
                // The label here is item.toString(), whereas the other modes use the bare id
                // string. This clip also advertises the media item type along with the generic
                // item type.
                ClipData clipData = new ClipData(item.toString(), new String[]{"com.codegile.unveil/item", "com.codegile.unveil/item_media"}, item);
                clipData.addItem(item2);
                // This mode draws the drag image with MediaItemView.DragShadow; the other two
                // modes use a default shadow of the whole view.
                MediaItemView.DragShadow dragShadow = new MediaItemView.DragShadow(mediaItemView);
                // startDragAndDrop exists only from API 24, so older releases use the deprecated
                // startDrag with the same arguments.
                if (Build.VERSION.SDK_INT < 24 || (startDrag = view.startDragAndDrop(clipData, dragShadow, null, 0)) == null) {
                    startDrag = view.startDrag(clipData, dragShadow, null, 0);
                }
                return ((Boolean) startDrag).booleanValue();
            case 1:
                DashedFocusView dashedFocusView = (DashedFocusView) obj;
                Intrinsics.checkNotNullParameter(dashedFocusView, "this$0");
                ClipData.Item item3 = new ClipData.Item(String.valueOf(dashedFocusView.getItemId()));
                // Unlike modes 0 and 2, this mode sets focus and notifies the host on every long
                // press, even when the view is already focused.
                dashedFocusView.setInFocus(true);
                ItemClickListener itemClickListener2 = dashedFocusView.host;
                if (itemClickListener2 != null) {
                    itemClickListener2.onItemClicked(view);
                }
                ClipData clipData2 = new ClipData(String.valueOf(dashedFocusView.getItemId()), new String[]{"com.codegile.unveil/item"}, item3);
                View.DragShadowBuilder dragShadowBuilder = new View.DragShadowBuilder(dashedFocusView);
                // The view's own drag listener is attached just before the drag starts, so it
                // receives the events of the drag started below.
                dashedFocusView.setOnDragListener(dashedFocusView.dragListener);
                Object startDragAndDrop = Build.VERSION.SDK_INT >= 24 ? view.startDragAndDrop(clipData2, dragShadowBuilder, null, 0) : view.startDrag(clipData2, dragShadowBuilder, null, 0);
                return ((Boolean) startDragAndDrop).booleanValue();
            default:
                CydaNoEditText cydaNoEditText = (CydaNoEditText) obj;
                Intrinsics.checkNotNullParameter(cydaNoEditText, "this$0");
                ClipData.Item item4 = new ClipData.Item(String.valueOf(cydaNoEditText.getItemId()));
                // As in mode 0, focus and the host notification happen only when the text view is
                // not already focused.
                if (!cydaNoEditText.inFocus) {
                    cydaNoEditText.setInFocus(true);
                    ItemClickListener itemClickListener3 = cydaNoEditText.host;
                    if (itemClickListener3 != null) {
                        itemClickListener3.onItemClicked(view);
                    }
                }
                ClipData clipData3 = new ClipData(String.valueOf(cydaNoEditText.getItemId()), new String[]{"com.codegile.unveil/item"}, item4);
                View.DragShadowBuilder dragShadowBuilder2 = new View.DragShadowBuilder(cydaNoEditText);
                // As in mode 1, the view's drag listener is installed right before the drag
                // begins.
                cydaNoEditText.setOnDragListener(cydaNoEditText.dragListener);
                Object startDragAndDrop2 = Build.VERSION.SDK_INT >= 24 ? view.startDragAndDrop(clipData3, dragShadowBuilder2, null, 0) : view.startDrag(clipData3, dragShadowBuilder2, null, 0);
                return ((Boolean) startDragAndDrop2).booleanValue();
        }
    }
}
