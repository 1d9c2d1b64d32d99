/*
 * Edit text field that shows its cursor only while it has focus. It gives up focus when the back
 * key is released, catching that key before the input method sees it.
 */
package com.quadatro.app.presentation.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ClearFocusEditText extends AppCompatEditText {

    public ClearFocusEditText(Context context) {
        this(context, null);
    }

    public ClearFocusEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle as the default style gives the usual edit text look when no style
        // is set.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearFocusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        /* Changes cursor visibility based on focus status */
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setCursorVisible(focused);
    }

    /**
     * Clears focus and removes the cursor when the user releases the back key
     */
    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only the key-up half of a back press is taken, and the key-down half still goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
