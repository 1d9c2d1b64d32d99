/*
 * Searchable FAQ list screen. onCreate binds a RecyclerView to a FaqAdapter and observes the view
 * model's faqItemsState, passing each list to showFaqItems. Text typed into the search field
 * becomes a Flow that is debounced, wrapped in LowercaseSearchFlow, moved to the main dispatcher
 * and handed to the view model through SubscribeToSearchCoroutine. Taps on items reach
 * FaqItemClickHandler, which is built with this activity.
 */
package com.quadatro.app.presentation.scenes.settings.faq;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;
import app.editor.menu.EditorFocusChangeListener;
import app.faq.BaseFaqActivity;
import app.faq.FaqAdapter;
import app.faq.FaqClickListener;
import app.faq.LowercaseSearchFlow;
import app.faq.SubscribeToSearchCoroutine;
import app.ui.decor.DividerDecoration;
import app.ui.media.WidgetExtensionsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import ui.ViewBinder;

public final class FaqActivity extends BaseFaqActivity {
    /**
     * Typing "abc" with under 300 ms between keys emits only "abc", 300 ms after the last key.
     */
    private static final long SEARCH_DEBOUNCE_MS = 300L;
    public static final Companion Companion = new Companion(null);
    public final Lazy backButton = ViewBinder.bindView(this, R.id.iv_back_button);
    public final Lazy searchInput = ViewBinder.bindView(this, R.id.faq_search);
    public final Lazy searchIcon = ViewBinder.bindView(this, R.id.faq_search_icon);
    public final Lazy clearIcon = ViewBinder.bindView(this, R.id.faq_clear_icon);
    public final Lazy itemsList = ViewBinder.bindView(this, R.id.faq_items_list);
    public final Lazy emptyView = ViewBinder.bindView(this, R.id.faq_empty_view);
    public final Lazy viewModel;
    public final Lazy adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.enter_from_right, R.anim.no_anim);
        setContentView(R.layout.activity_faq);
        // The observer is tied to this activity's lifecycle, so list updates stop once it is
        // destroyed.
        getViewModel().faqItemsState.observe(this, this::showFaqItems);
        RecyclerView list = (RecyclerView) itemsList.getValue();
        Context context = list.getContext();
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter((FaqAdapter) adapter.getValue());
        Context listContext = list.getContext();
        list.addItemDecoration(new DividerDecoration(listContext));
        ((View) backButton.getValue()).setOnClickListener(new FaqClickListener(this, 0));
        ((ImageView) clearIcon.getValue()).setOnClickListener(new FaqClickListener(this, 1));
        // debounce drops every intermediate text change and emits only after the field has been
        // idle for the full interval.
        Flow debouncedText = FlowKt.debounce(WidgetExtensionsKt.textChanges(getSearchInput()), SEARCH_DEBOUNCE_MS);
        LowercaseSearchFlow lowercaseFlow = new LowercaseSearchFlow(debouncedText);
        // flowOn makes the upstream text watching run on the main dispatcher, which the EditText
        // requires.
        Flow searchFlow = FlowKt.flowOn(lowercaseFlow, Dispatchers.getMain());
        FaqViewModel model = getViewModel();
        // Collection is started through the view model's launch, not an activity scope.
        model.launch(new SubscribeToSearchCoroutine(searchFlow, model, null));
        getSearchInput().setOnFocusChangeListener(new EditorFocusChangeListener(this));
    }

    public FaqActivity() {
        viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(FaqViewModel.class),
                this::getViewModelStore, this::getDefaultViewModelProviderFactory, this::getDefaultViewModelCreationExtras);
        // Lazy so that the handler, which holds this activity, is only built on first access in
        // onCreate.
        adapter = LazyKt.lazy(() -> new FaqAdapter(new FaqItemClickHandler(FaqActivity.this)));
    }

    public final EditText getSearchInput() {
        return (EditText) searchInput.getValue();
    }

    public final FaqViewModel getViewModel() {
        return (FaqViewModel) viewModel.getValue();
    }

    /**
     * The list and the empty view are always opposite; an empty list is not submitted, so the
     * adapter keeps its old items while hidden.
     */
    public final void showFaqItems(java.util.List faqItems) {
        ((View) itemsList.getValue()).setVisibility(!faqItems.isEmpty() ? View.VISIBLE : View.GONE);
        ((View) emptyView.getValue()).setVisibility(!faqItems.isEmpty() ? View.GONE : View.VISIBLE);
        if (!faqItems.isEmpty()) {
            ((FaqAdapter) adapter.getValue()).submitList(faqItems);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }
}
