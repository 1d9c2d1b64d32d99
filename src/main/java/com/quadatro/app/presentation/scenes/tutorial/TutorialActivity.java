/*
 * Tutorial pager screen. The view model's page list is observed and fed into a lazily built
 * adapter, and a tab layout mirrors the pager as a page indicator. The Next button and the back
 * key move between pages. Finishing the last page stores tutorial_complete in shared preferences
 * and closes with a slide-down animation.
 */
package com.quadatro.app.presentation.scenes.tutorial;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelLazy;
import androidx.viewpager2.widget.ViewPager2;

import app.presentation.tutorial.TutorialBaseActivity;
import app.presentation.tutorial.TutorialPageChangeCallback;
import app.presentation.tutorial.TutorialPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.quadatro.app.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ui.ContextUtils;

public final class TutorialActivity extends TutorialBaseActivity {
    public static final int DEFAULT_VALUE = 0;

    /**
     * The view model comes from this activity's store and is created on its first getValue in
     * onCreate.
     */
    public final Lazy viewModel = new ViewModelLazy(
            Reflection.getOrCreateKotlinClass(TutorialViewModel.class),
            new TutorialActivity$ViewModelStoreProvider(this),
            new TutorialActivity$DefaultViewModelFactory(this), this::getDefaultViewModelCreationExtras
    );
    public final Lazy pager = ContextUtils.findView(this, R.id.vp_tutorial);
    public final Lazy nextButton = ContextUtils.findView(this, R.id.tv_next);
    public final Lazy pageIndicator = ContextUtils.findView(this, R.id.tl_page_indicator);
    /**
     * Built on first access; the same adapter serves setAdapter, the page observer and the
     * page-count checks.
     */
    public final Lazy pagerAdapter = LazyKt.lazy(
            new PagerAdapterFactory()
    );

    public TutorialActivity() {
        super();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero for both animation resources turns off the opening transition.
        this.overridePendingTransition(0, 0);
        this.setContentView(R.layout.activity_tutorial);
        // The adapter must be attached before the mediator below, because attach throws if the
        // pager has no adapter.
        this.getPager().setAdapter(this.getPagerAdapter());
        final ViewPager2 pager = this.getPager();
        final TutorialPageChangeCallback pageChangeCallback = new TutorialPageChangeCallback(this);
        pager.registerOnPageChangeCallback(pageChangeCallback);
        // The tab configuration lambda is empty, so tabs get no text or icon.
        new TabLayoutMediator((TabLayout) this.pageIndicator.getValue(), this.getPager(), (tab, position) -> { }).attach();
        ((TutorialViewModel) this.viewModel.getValue()).tutorialPages.observe(this, pages -> getPagerAdapter().setItems(pages));
        ((TextView) this.nextButton.getValue()).setOnClickListener(view -> onNextClicked());
    }

    public final ViewPager2 getPager() {
        return (ViewPager2) this.pager.getValue();
    }

    public final TutorialPagerAdapter getPagerAdapter() {
        return (TutorialPagerAdapter) this.pagerAdapter.getValue();
    }

    /**
     * Next advances one page; on the last page it marks the tutorial complete and closes it.
     */
    public final void onNextClicked() {
        // With 3 pages, taps on items 0 and 1 advance; on item 2 the test 2 < 2 is false, so the
        // tutorial completes instead.
        if (getPager().getCurrentItem() < getPagerAdapter().getItemCount() - 1) {
            getPager().setCurrentItem(getPager().getCurrentItem() + 1);
        } else {
            ((TutorialViewModel) viewModel.getValue()).sharedPreferencesHelper.sharedPrefs.edit().putBoolean("tutorial_complete", true).apply();
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so this closing animation replaces the default exit transition.
        this.overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down);
    }

    @Override
    public void onBackPressed() {
        // Back never calls super, so it never closes the screen; whenever pages exist the
        // condition holds on every page, and the pager steps back one.
        if (this.getPager().getCurrentItem() < this.getPagerAdapter().getItemCount()) {
            this.getPager().setCurrentItem(this.getPager().getCurrentItem() - 1);
        }
    }

    private final class PagerAdapterFactory extends Lambda<TutorialPagerAdapter> implements Function0<TutorialPagerAdapter> {
        PagerAdapterFactory() {
            super(0);
        }

        @Override
        public TutorialPagerAdapter invoke() {
            return new TutorialPagerAdapter(TutorialActivity.this);
        }
    }
}
