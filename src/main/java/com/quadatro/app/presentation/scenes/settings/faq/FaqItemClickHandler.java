package com.quadatro.app.presentation.scenes.settings.faq;

import android.content.Intent;

import analytics.LogFaqItemSelected;

import app.model.FaqItem;
import app.model.IllustratedFaqItem;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Function reference bound to a FaqActivity and called with one FaqItem each time an item in the
 * FAQ list is tapped. Illustrated items also open a detail screen, and every tapped item is logged
 * through the view model's AnalyticsManager.
 */
public final class FaqItemClickHandler extends FunctionReferenceImpl implements Function1 {
    @Override
    public Object invoke(Object item) {
        FaqItem faqItem = (FaqItem) item;
        FaqActivity activity = (FaqActivity) receiver;
        // Plain items open nothing and are only logged.
        if (faqItem instanceof IllustratedFaqItem) {
            Intent intent = new Intent(activity, FaqItemDetailsActivity.class);
            // The key must match the one FaqItemDetailsActivity reads, or the detail screen shows
            // empty views.
            intent.putExtra("argument.faq_item", (IllustratedFaqItem) faqItem);
            activity.startActivity(intent);
        }
        FaqViewModel model = activity.getViewModel();
        AnalyticsManager analyticsManager = model.analyticsManager;
        // String.valueOf turns a null question into the text "null" instead of throwing.
        String faqItemName = String.valueOf(faqItem.getQuestionText());
        // The log runs as a coroutine on the analytics manager's own dispatcher, so the click
        // returns without waiting for it.
        BuildersKt.launch(analyticsManager, analyticsManager.dispatcher, CoroutineStart.DEFAULT,
                new LogFaqItemSelected(analyticsManager, faqItemName, null));
        return Unit.INSTANCE;
    }

    public FaqItemClickHandler(FaqActivity activity) {
        // Arity 1, bound to the given activity. The name and signature only describe the
        // referenced function and do not change what invoke does.
        super(1, activity, FaqActivity.class, "onFaqItemSelected",
                "onFaqItemSelected(Lcom/quadatro/app/domain/model/FaqItem;)V", 0);
    }
}
