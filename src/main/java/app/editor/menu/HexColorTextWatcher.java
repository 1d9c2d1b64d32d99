/*
 * Validates each edit of the hex colour field and turns a complete code into the panel's selected
 * value. beforeTextChanged saves the text before the edit, so onTextChanged can restore it when
 * the new text is not 1 to 6 hex digits. A 3- or 6-digit code typed while the field has focus is
 * expanded if short and passed to ColorMenuView2.setSelectedValue.
 */
package app.editor.menu;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import kotlin.text.StringsKt;



import com.quadatro.app.presentation.views.ClearFocusEditText;

import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class HexColorTextWatcher implements TextWatcher {
    public final ClearFocusEditText editText;
    public final ColorMenuView2 listener;
    public String previousText;

    public HexColorTextWatcher(ClearFocusEditText clearFocusEditText, ColorMenuView2 colorMenuView2) {
        this.editText = clearFocusEditText;
        this.listener = colorMenuView2;
        this.previousText = "";
    }

    /**
     * Drops any IME composing state after every change, including the restoring setText.
     */
    public final void afterTextChanged(Editable editable) {
        this.editText.clearComposingText();
    }

    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        this.previousText = String.valueOf(charSequence);
    }

    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        String hex = charSequence != null ? charSequence.toString() : null;
        if (hex == null) {
            hex = "";
        }
        // Empty text is neither invalid nor complete, so clearing the field changes nothing. Four
        // or five digits are kept but not applied.
        boolean invalidInput = (hex.length() > 0) && !Pattern.compile("^([A-Fa-f0-9]{1,6})$").matcher(hex).matches();
        // The focus test stops setText calls made by code, such as the one in applyColor after
        // focus was cleared, from selecting a colour.
        boolean completeColor = (hex.length() > 0) && Pattern.compile("^([A-Fa-f0-9]{3}|[A-Fa-f0-9]{6})$").matcher(hex).matches() && this.editText.isFocused();
        if (invalidInput) {
            // Reject the edit and put the cursor at the end.
            ClearFocusEditText clearFocusEditText = this.editText;
            // This setText re-enters the watcher; if the restored text is a complete code and the
            // field has focus, that colour is selected again.
            clearFocusEditText.setText(this.previousText);
            ClearFocusEditText clearFocusEditText2 = this.editText;
            Editable text = clearFocusEditText2.getText();
            ClearFocusEditText clearFocusEditText3 = this.editText;
            Editable text2 = clearFocusEditText3.getText();
            Selection.setSelection(text, text2 != null ? text2.length() : 0);
        } else if (completeColor) {
            // For example, F0A becomes FF00AA.
            if (hex.length() == 3) {
                // Expand shorthand RGB to RRGGBB.
                String substring = hex.substring(0, 1);
                Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                String redPart = StringsKt.repeat(substring, 2);
                String substring2 = hex.substring(1, 2);
                Intrinsics.checkNotNullExpressionValue(substring2, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                String greenPart = StringsKt.repeat(substring2, 2);
                String substring3 = hex.substring(2, 3);
                Intrinsics.checkNotNullExpressionValue(substring3, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                hex = redPart + greenPart + StringsKt.repeat(substring3, 2);
            }
            // Color.parseColor with six digits yields an opaque colour, and mask 2 sets the
            // texture to an empty string.
            this.listener.setSelectedValue(new SelectedColorValue(Integer.valueOf(Color.parseColor("#" + hex)), null, 2, null));
        }
    }
}
