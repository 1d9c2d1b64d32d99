/*
 * Makes the Done key on the wrapped text field drop focus, so the field's focus listener can
 * react.
 */
package app.editor.menu;

import android.view.KeyEvent;
import android.widget.TextView;

import com.quadatro.app.presentation.views.ClearFocusEditText;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ClearFocusEditText editText;

    public EditorActionListener(ClearFocusEditText clearFocusEditText) {
        this.editText = clearFocusEditText;
    }

    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        ClearFocusEditText editText = this.editText;
        boolean handled;
        // 6 is EditorInfo.IME_ACTION_DONE.
        if (i == 6) {
            editText.clearFocus();
            // Returning true consumes the action; any other action returns false and keeps its
            // default handling.
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
