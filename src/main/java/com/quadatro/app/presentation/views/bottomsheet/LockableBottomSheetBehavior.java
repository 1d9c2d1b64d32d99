package com.quadatro.app.presentation.views.bottomsheet;

import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/*
 * Allows locking of bottom sheet behaviours using a lock condition function.
 *
 * @param <V> the type of view the BottomSheetBehavior is associated with.
 */
public final class LockableBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public final Function1<MotionEvent, Boolean> lockCondition;

    public LockableBottomSheetBehavior(Function1<? super MotionEvent,
            Boolean> lockCondition) {
        /*
         * @param lockCondition A function that takes a MotionEvent and returns a Boolean
         * indicating whether the bottom sheet can be interacted with.
         */
        super();
        Intrinsics.checkNotNullParameter(lockCondition, "lockCondition");
        // The cast narrows the wildcard type. This class only ever passes MotionEvent values to
        // the function.
        this.lockCondition = (Function1<MotionEvent, Boolean>) lockCondition;
    }

    /**
     * When lockCondition returns false, the parent's g is never reached and false is returned.
     */
    @Override
    public boolean onInterceptTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent event) {
        /*
         * Called when the CoordinatorLayout receives a touch event.
         */
        Intrinsics.checkNotNullParameter(event, "event");
        // invoke returns a boxed Boolean, so a null result throws NullPointerException on
        // booleanValue().
        if (lockCondition.invoke(event).booleanValue()) {
            return super.onInterceptTouchEvent(coordinatorLayout, child, event);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent
            event) {
        /*
         * Called when the CoordinatorLayout receives a touch event.
         */
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(event, "event");
        // The condition is checked for every event, so a gesture can be cut off partway once it
        // turns false.
        if (lockCondition.invoke(event).booleanValue()) {
            return super.onTouchEvent(coordinatorLayout, child, event);
        }
        return false;
    }

}
