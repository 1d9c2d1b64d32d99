/*
 * Drag-event handler shared as four preset instances picked by mode. Modes 0 and 1 behave alike:
 * on drag start they accept only clips carrying the collection MIME type that LongClickListener
 * sets, refuse location, drop, enter and exit events, and detach themselves on drag end. Mode 2
 * and the default mode instead hide the view when a drag starts, accept only the item MIME type,
 * and on end show the view again unless the drop succeeded.
 */
package app.templates;

import android.view.DragEvent;
import android.view.View;

import app.ui.focus.DashedFocusView;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import app.textedit.CydaNoEditText;

public final class DragListener implements View.OnDragListener {

    /**
     * LongClickListener attaches this to a TemplatePreviewAdapter grid holder's item view just
     * before starting that holder's drag.
     */
    public static final DragListener HOME_DRAG = new DragListener(0);

    /**
     * Attached the same way to TemplateSizedAdapter holders.
     */
    public static final DragListener PROFILE_DRAG = new DragListener(1);

    public static final DragListener ITEM_DRAG = new DragListener(2);

    public static final DragListener DEFAULT_DRAG = new DragListener(3);

    public final int mode;

    public DragListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onDrag(View v, DragEvent event) {
        // Result kept for cases that never set it, such as drag end in modes 0 to 2.
        boolean z = true;
        switch (this.mode) {
            case 0: {
                switch (event.getAction()) {
                    // Action values follow DragEvent: 1 started, 2 location, 3 drop, 4 ended, 5
                    // entered, 6 exited. Returning false on start tells the system this view wants
                    // no further events for that drag.
                    case 1:
                        z = event.getClipDescription().hasMimeType("unveil.collection_type");
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        z = false;
                        break;
                    case 4:
                        // Removing the listener on end means each new drag needs a fresh
                        // setOnDragListener call, which LongClickListener makes every time.
                        v.setOnDragListener(null);
                        break;
                    default:
                        Timber.e("Unknown action type received by OnDragListener.");
                        z = false;
                        break;
                }
                return z;
            }
            case 1: {
                switch (event.getAction()) {
                    case 1:
                        z = event.getClipDescription().hasMimeType("unveil.collection_type");
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        z = false;
                        break;
                    case 4:
                        v.setOnDragListener(null);
                        break;
                    default:
                        Timber.e("Unknown action type received by OnDragListener.");
                        z = false;
                        break;
                }
                return z;
            }
            case 2: {
                switch (event.getAction()) {
                    case 1:
                        Intrinsics.checkNotNullExpressionValue(v, "v");
                        // The view is hidden before the MIME type is checked, so it goes hidden
                        // even for a drag it then refuses.
                        v.setVisibility(View.GONE);
                        z = event.getClipDescription().hasMimeType("com.codegile.unveil/item");
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        z = false;
                        break;
                    case 4:
                        Intrinsics.checkNotNullExpressionValue(v, "v");
                        // getResult reports whether the drop was accepted: a failed or cancelled
                        // drag shows the view again, a successful one leaves it gone.
                        v.setVisibility(!event.getResult() ? View.VISIBLE : View.GONE);
                        v.setOnDragListener(null);
                        break;
                    default:
                        Timber.e("Unknown action type received by OnDragListener.");
                        z = false;
                        break;
                }
                return z;
            }
            default: {
                // Unlike mode 2, location, drop, enter and exit events reach the default branch
                // here, which logs them as unknown and returns false.
                switch (event.getAction()) {
                    case 1:
                        Intrinsics.checkNotNullExpressionValue(v, "v");
                        v.setVisibility(View.GONE);
                        return event.getClipDescription().hasMimeType("com.codegile.unveil/item");
                    case 4:
                        Intrinsics.checkNotNullExpressionValue(v, "v");
                        v.setVisibility(!event.getResult() ? View.VISIBLE : View.GONE);
                        v.setOnDragListener(null);
                        return true;
                    default:
                        Timber.e("Unknown action type received by OnDragListener.");
                        return false;
                }
            }
        }
    }
}
