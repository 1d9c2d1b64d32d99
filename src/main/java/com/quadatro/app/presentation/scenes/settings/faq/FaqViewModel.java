/*
 * View model for the FAQ screen. It starts loading FAQ items with GetFaqItemsCoroutine as soon as
 * it is constructed and exposes the result through faqItemsState. It also keeps the analytics
 * manager that FaqItemClickHandler uses for click events.
 */
package com.quadatro.app.presentation.scenes.settings.faq;

import androidx.lifecycle.MutableLiveData;

import app.model.FaqItem;
import com.quadatro.app.domain.usecase.GetFaqItemsUseCase;
import app.faq.GetFaqItemsCoroutine;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import java.util.List;

import kotlin.collections.CollectionsKt;

import ui2.BaseViewModel;

public final class FaqViewModel extends BaseViewModel {
    public final GetFaqItemsUseCase getFaqItemsUseCase;
    public final AnalyticsManager analyticsManager;
    /**
     * Holds no value until one is posted, so observers receive nothing before the first load
     * finishes.
     */
    public final MutableLiveData<List<FaqItem>> faqItemsState;
    public List<? extends FaqItem> currentItems;

    public FaqViewModel(GetFaqItemsUseCase getFaqItemsUseCase, AnalyticsManager analyticsManager) {
        super();
        this.getFaqItemsUseCase = getFaqItemsUseCase;
        this.analyticsManager = analyticsManager;
        faqItemsState = new MutableLiveData<>();
        // Starts as an empty list so it is never null before the first load.
        currentItems = CollectionsKt.emptyList();
        // Loading starts inside the constructor, so it begins when the view model is first
        // resolved, not when the list is first shown.
        launch(new GetFaqItemsCoroutine(this, null));
    }
}
