package app.faq;

import android.view.View;

import app.model.FaqItem;

/**
 * The click of a plain FAQ row (the FAQ branch of app.fonts.SelectionClickListener): hands the
 * item to the adapter's callback.
 */
public final class FaqRowClickListener implements View.OnClickListener {
    public final FaqAdapter faqAdapter;
    public final FaqItem item;

    public FaqRowClickListener(FaqAdapter faqAdapter, FaqItem item) {
        this.faqAdapter = faqAdapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        faqAdapter.onFaqItemSelected.invoke(item);
    }
}
