package itemviews;

import android.view.View;

import app.template.renderer.ItemClickListener;
import app.textedit.CydaNoEditText;
import app.ui.focus.DashedFocusView;

/**
 * The click on a sticker or a text view: kinds 21 and 22 of app.clicks.ViewClickHandler, which
 * cannot build while the screens it also serves are out of the build. A sticker tells its host
 * first and then takes focus (only when it has none); a text takes focus first, even when it has
 * it, and then tells its host.
 */
public final class ItemViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ItemViewClickHandler(DashedFocusView view) {
        this.kind = 21;
        this.target = view;
    }

    public ItemViewClickHandler(CydaNoEditText view) {
        this.kind = 22;
        this.target = view;
    }

    @Override
    public void onClick(View view) {
        if (kind == 21) {
            DashedFocusView focusView = (DashedFocusView) target;
            ItemClickListener listener = focusView.host;
            if (listener != null) {
                listener.onItemClicked(focusView);
            }
            if (!focusView.inFocus) {
                focusView.setInFocus(true);
            }
        } else {
            CydaNoEditText editText = (CydaNoEditText) target;
            editText.setInFocus(true);
            ItemClickListener listener = editText.host;
            if (listener != null) {
                listener.onItemClicked(editText);
            }
        }
    }
}
