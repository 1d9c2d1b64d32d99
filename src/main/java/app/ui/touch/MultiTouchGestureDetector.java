/*
 * Tracks a multi-pointer gesture's focus (the pointers' centroid), span and angle, and reports
 * them to a GestureListener. Tracking starts only on an ACTION_DOWN that lands inside currentView
 * once the view's rotation is undone. Later events recompute the three values and reset the
 * baselines when pointers are added or lifted. onGestureBegin is called once the span or focus
 * moves past the touch slop. While in progress, each ACTION_MOVE reports scale, angle and focus
 * changes, then copies the current values into the prev fields. Up or cancel ends the gesture.
 */
package app.ui.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTouchGestureDetector {
    /**
     * Angle values are in degrees, in [0, 360).
     */
    public float angle;
    public boolean focusMoved;
    public float focusX;
    public float focusY;
    public final GestureListener listener;
    public float prevAngle;
    public float prevFocusX;
    public float prevFocusY;
    public float prevSpan;
    public boolean spanMoved;
    /**
     * Set by an ACTION_DOWN inside the view and cleared by up or cancel; while it is false,
     * non-down events return false early.
     */
    public boolean started;
    /**
     * Twice the scaled slop, compared against span change.
     */
    public int touchSlop;
    /**
     * Scaled slop squared, compared against the squared focus displacement, which avoids a square
     * root.
     */
    public int touchSlopSquare;
    public boolean inProgress;
    public float span;
    public float initialSpan;
    public float initialFocusX;
    public float initialFocusY;

    /**
     * While this is null, isInsideView stays false, so ACTION_DOWN returns false and no gesture
     * ever starts.
     */
    public View currentView;

    static {
        // The companion instance is created and discarded.
        new Companion(null);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean isInsideView = false;
        motionEvent.getEventTime();

        View view = this.currentView;
        if (view != null) {
            float rotation = view.getRotation();
            // Negating the rotation undoes it.
            double d = 0.0d - rotation;
            double radians = Math.toRadians(d);

            // Integer division: left 100 and right 301 give a width of 201, half of 100, and a
            // center of 201.
            int centerX2 = view.getRight() - (view.getRight() - view.getLeft()) / 2;
            int centerY2 = view.getBottom() - (view.getBottom() - view.getTop()) / 2;

            // Rotate the touch point back by the view's rotation around its center before the bounds test.
            double dx = (int) motionEvent.getX() - centerX2;
            double dy = (int) motionEvent.getY() - centerY2;
            // At a rotation of 90, cos is 0 and sin is -1. With center (200,200), a touch at
            // (250,200) has dx 50 and dy 0, which maps to (200,150).
            int x2 = (int) (Math.cos(radians) * dx - Math.sin(radians) * dy + centerX2);
            int y2 = (int) (Math.cos(radians) * dy + Math.sin(radians) * dx + centerY2);

            // The bounds test is inclusive on all four sides.
            boolean contains = x2 <= view.getRight() && view.getLeft() <= x2;
            if (contains && y2 <= view.getBottom() && view.getTop() <= y2) {
                isInsideView = true;
            } else {
                isInsideView = false;
            }
        }
        int action = motionEvent.getActionMasked();
        int pointerCount = motionEvent.getPointerCount();

        boolean upEvent = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL;
        boolean downEvent = action == MotionEvent.ACTION_DOWN;


        // Both down and up/cancel end any running gesture before anything else is done.
        if (downEvent || upEvent) {

            if (inProgress) {
                this.listener.onGestureEnd(this);
                inProgress = false;
            }
            if (downEvent) {
                spanMoved = false;
                focusMoved = false;
                // A down outside the view is rejected without setting started.
                if (!isInsideView) {
                    return false;
                }
                started = true;
            }
            if (upEvent) {
                started = false;
                // On up, the result is whether the gesture passed the slop, regardless of where it
                // ended.
                return focusMoved || spanMoved;
            }
        }
        if (!started) {
            return false;
        }

        // Despite its name, this also covers ACTION_POINTER_UP; every pointer-count change
        // re-baselines below.
        boolean focusDown = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP;
        boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;

        // A pointer going up is left out of the focus, span and angle.
        int skipIndex = pointerUp ? motionEvent.getActionIndex() : -1;
        float sumX = 0.0f;
        float sumY = 0.0f;
        // ACTION_POINTER_UP only occurs with at least two pointers, so count is at least 1 and the
        // divisions below are safe from zero.
        int count = pointerUp ? pointerCount - 1 : pointerCount;

        if (pointerCount > 0) {
            int pointerIndex = 0;
            while (true) {
                int pointerIndex2 = pointerIndex + 1;
                if (skipIndex != pointerIndex) {
                    sumX += motionEvent.getX(pointerIndex);
                    sumY += motionEvent.getY(pointerIndex);
                }
                if (pointerIndex2 >= pointerCount) {
                    break;
                }
                pointerIndex = pointerIndex2;
            }
        }
        // Pointers at (0,0) and (100,0) give a focus of (50,0).
        float newFocusX = sumX / ((float) count);
        float newFocusY = sumY / ((float) count);
        float devSumX = 0.0f;
        float devSumY = 0.0f;

        if (pointerCount > 0) {
            int pointerIndex3 = 0;
            while (true) {
                int pointerIndex4 = pointerIndex3 + 1;
                if (skipIndex != pointerIndex3) {
                    float x = motionEvent.getX(pointerIndex3);
                    float y = motionEvent.getY(pointerIndex3);
                    float dx = x - newFocusX;
                    float dy = y - newFocusY;
                    devSumX += Math.abs(dx);
                    devSumY += Math.abs(dy);
                }
                if (pointerIndex4 >= pointerCount) {
                    break;
                }
                pointerIndex3 = pointerIndex4;
            }
        }
        float newSpanX = devSumX / ((float) count);
        float newSpanY = devSumY / ((float) count);
        // Continuing the example, the average deviation is 50 in x and 0 in y, so the span is
        // hypot(100, 0) = 100, the distance between the two pointers.
        float newSpan = (float) Math.hypot(((float) 2) * newSpanX, newSpanY * 2);
        // With only one counted pointer no pair exists, so the angle stays 0.
        float newAngle = 0.0f;

        // The angle is taken from the first pair of counted pointers.
        if (pointerCount > 0) {
            // Finds the first index i and the first later index j that are both counted. For (0,0)
            // and (100,0), atan2(0,-100) gives 180 degrees.
            int i = 0;
            outer_loop:
            while (true) {
                int i2 = i + 1;
                if (skipIndex != i && i2 < pointerCount) {
                    int i3 = i2;
                    while (true) {
                        int i4 = i3 + 1;
                        if (skipIndex != i3) {
                            float deltaY = motionEvent.getY(i) - motionEvent.getY(i3);
                            float deltaX = motionEvent.getX(i) - motionEvent.getX(i3);
                            // Applied exactly once because of the break; adding 360 and taking the
                            // remainder maps negative angles into [0, 360).
                            newAngle += (float) ((Math.toDegrees((float) Math.atan2(deltaY, deltaX)) + 360.0) % 360.0);
                            break outer_loop;
                        } else if (i4 >= pointerCount) {
                            break;
                        } else {
                            i3 = i4;
                        }
                    }
                }
                if (i2 >= pointerCount) {
                    break;
                }
                i = i2;
            }
        }

        boolean wasInProgress = this.inProgress;
        // A pointer change ends the current gesture, so the jump in focus and span it causes is
        // never reported as movement.
        if (wasInProgress && focusDown) {
            this.listener.onGestureEnd(this);
            this.inProgress = false;
        }
        // The initial, prev and current values are all set to the new baseline.
        if (focusDown) {
            motionEvent.getEventTime();
            prevFocusX = newFocusX;
            focusX = newFocusX;
            initialFocusX = newFocusX;
            prevFocusY = newFocusY;
            focusY = newFocusY;
            initialFocusY = newFocusY;
            prevSpan = newSpan;
            span = newSpan;
            initialSpan = newSpan;
            prevAngle = newAngle;
            angle = newAngle;
        }

        // Measured against the span at the last baseline; with a scaled slop of 8 the threshold is
        // 16.
        spanMoved = Math.abs(newSpan - initialSpan) > ((float) this.touchSlop);
        float dy2 = focusY - initialFocusY;
        // Uses the stored focus, which ACTION_MOVE updates further down, so this check sees the
        // position as of the previous move.
        focusMoved = ((float) Math.pow((double) (focusX - initialFocusX), 2.0d)) + ((float) Math.pow((double) dy2, 2.0d)) > ((float) touchSlopSquare);
        // After a pointer change ends a gesture (wasInProgress), a new one begins at once without
        // waiting for the slop. If onGestureBegin returns false, the next event tries again.
        if (!this.inProgress && (wasInProgress || spanMoved || focusMoved)) {
            prevSpan = this.span;
            span = newSpan;
            prevFocusX = focusX;
            focusX = newFocusX;
            prevFocusY = focusY;
            focusY = newFocusY;
            prevAngle = angle;
            angle = newAngle;
            inProgress = listener.onGestureBegin(this);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            span = newSpan;
            focusX = newFocusX;
            focusY = newFocusY;
            angle = newAngle;
            if (inProgress) {
                // A span of 0, as with a single pointer, yields a factor of 1, so no scale
                // callback is made.
                float scaleFactor = prevSpan > 0.0f ? newSpan / prevSpan : 1.0f;
                if (scaleFactor != 1.0f) {
                    listener.onGestureStart(this);
                }
                if (angle - prevAngle != 0.0f) {
                    listener.onGestureFinish(this);
                }
                float dFocusX = focusX - prevFocusX;
                float dFocusY = focusY - prevFocusY;
                if ((dFocusX != 0.0f) || (dFocusY != 0.0f)) {
                    listener.onGestureChange(this);
                }
            }
            // The prev values advance on every move, even when no gesture is in progress.
            prevSpan = span;
            prevFocusX = focusX;
            prevFocusY = focusY;
            prevAngle = angle;
        }
        // A gesture that moved still returns false if this event's point lies outside the view.
        return (focusMoved || spanMoved) && isInsideView;
    }


    /**
     * onGestureBegin decides whether tracking proceeds; the other callbacks fire only while in
     * progress, except onGestureEnd.
     */
    public interface GestureListener {

        boolean onGestureBegin(MultiTouchGestureDetector detector);

        public void onGestureChange(MultiTouchGestureDetector multiTouchGestureDetector);

        public void onGestureEnd(MultiTouchGestureDetector multiTouchGestureDetector);

        public void onGestureFinish(MultiTouchGestureDetector multiTouchGestureDetector);

        public void onGestureStart(MultiTouchGestureDetector multiTouchGestureDetector);
    }

    /**
     * Only onGestureBegin is given a body, and it always accepts; subclasses must still implement
     * the other four.
     */
    public static abstract class GestureListenerAdapter implements GestureListener {
        @Override
        public boolean onGestureBegin(MultiTouchGestureDetector multiTouchGestureDetector) {
            return true;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Companion() {
        }
    }

    public MultiTouchGestureDetector(Context context, GestureListener gestureListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gestureListener, "listener");
        listener = gestureListener;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // A scaled slop of 8 gives touchSlopSquare 64 and touchSlop 16.
        touchSlopSquare = viewConfiguration.getScaledTouchSlop() * viewConfiguration.getScaledTouchSlop();
        touchSlop = viewConfiguration.getScaledTouchSlop() * 2;
    }
}
