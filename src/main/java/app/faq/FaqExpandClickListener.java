package app.faq;

import android.view.View;

import app.model.FaqItem;

/**
 * The header click of an expandable FAQ row (the FAQ branch of app.sharing.OptionClickListener):
 * opening a collapsed row reports the item, then the row toggles.
 */
public final class FaqExpandClickListener implements View.OnClickListener {
    public final FaqItemExpandableView item;
    public final FaqAdapter adapter;
    public final FaqItem faqItem;

    public FaqExpandClickListener(FaqItemExpandableView item, FaqAdapter adapter, FaqItem faqItem) {
        this.item = item;
        this.adapter = adapter;
        this.faqItem = faqItem;
    }

    @Override
    public void onClick(View view) {
        boolean expanded = (Boolean) item.expandedDelegate.getValue(item, FaqItemExpandableView.$$delegatedProperties[6]);
        // onFaqItemSelected fires only when a collapsed item is being opened, not when it is closed.
        if (!expanded) {
            adapter.onFaqItemSelected.invoke(faqItem);
        }
        item.setExpanded(!expanded);
    }
}
