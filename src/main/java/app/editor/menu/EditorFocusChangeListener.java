/*
 * A shared focus listener whose constructor fixes classId. For a hex colour field, it hides the
 * keyboard when focus is lost. For the FAQ screen, it swaps the search and clear icons on each
 * focus change.
 */
package app.editor.menu;

import android.view.View;
import android.widget.ImageView;

import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;
import com.quadatro.app.presentation.views.ClearFocusEditText;

import app.ui.media.ViewUtilsKt;

public final class EditorFocusChangeListener implements View.OnFocusChangeListener {
    // 0: hex color input, 1: FAQ screen.
    public final int classId;
    /**
     * Holds the field or activity given to the constructor; its type must match classId for the
     * casts in onFocusChange.
     */
    public final Object target;

    public EditorFocusChangeListener(FaqActivity faqActivity) {
        this.classId = 1;
        this.target = faqActivity;
    }

    public EditorFocusChangeListener(ClearFocusEditText clearFocusEditText) {
        this.classId = 0;
        this.target = clearFocusEditText;
    }

    public final void onFocusChange(View view, boolean z) {
        switch (this.classId) {
            case 0: {
                ClearFocusEditText editText = (ClearFocusEditText) this.target;
                // Only losing focus triggers an action; gaining focus does nothing in this branch.
                if (!z) {
                    ViewUtilsKt.hideKeyboard(editText);
                }
                return;
            }
            default: {
                // The unfocused icon shows while unfocused and the focused icon while focused.
                FaqActivity faqActivity = (FaqActivity) this.target;
                ((ImageView) faqActivity.searchIcon.getValue()).setVisibility(!z ? View.VISIBLE : View.GONE);
                ((ImageView) faqActivity.clearIcon.getValue()).setVisibility(!z ? View.GONE : View.VISIBLE);
                return;
            }
        }
    }
}
