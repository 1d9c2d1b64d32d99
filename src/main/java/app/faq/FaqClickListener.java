/*
 * One click listener class serves two FaqActivity buttons, chosen by an action code given at
 * construction.
 */
package app.faq;

import android.view.View;

import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;

public final class FaqClickListener implements View.OnClickListener {
    public final FaqActivity activity;
    public final int clickAction;

    public FaqClickListener(FaqActivity faqActivity, int i) {
        this.clickAction = i;
        this.activity = faqActivity;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 closes the activity; any other code, such as 1, empties the search input.
        switch (this.clickAction) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.getSearchInput().setText("");
                return;
        }
    }
}
