/*
 * Builds a tabbed screen that shows one of three CollectionsTabView panels, for stories, posts and
 * feeds, stacked in a single FrameLayout with only the selected one visible. The constructor
 * creates the panels with shared callbacks and the injected analytics manager, inflates the
 * layout, adds the panels and installs a TabSelectionListener. setCollectionTypesVisibility
 * rebuilds the tabs from availability flags and selects the first one. Tab events go through
 * selectTab, which maps a tab's string-resource tag to a panel, and then through switchView, which
 * slides the old panel out and the new one in. selectedView is the state these methods share.
 */
package app.collections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

import app.editor.textformat.BaseFontsLayout;
import app.home.coroutines.ContentTypeAvailability;
import app.ui.media.ViewUtilsKt;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/** Tab host that switches between stories, posts and feeds collection views. */
public final class CollectionTypesView extends BaseFontsLayout {
    static {
        new Companion(null);
    }

    public final Lazy tabLayoutHolder;
    public final Lazy containerHolder;
    public CollectionsTabView storiesView;
    public CollectionsTabView postsView;
    public CollectionsTabView feedsView;
    /**
     * Panel currently shown. It is null until the first switchView, which compares its position
     * with the next panel's to choose the slide direction.
     */
    public CollectionsTabView selectedView;

    public AnalyticsManager analyticsManager;

    public CollectionTypesView(Context context) {
        // Each short constructor forwards to the masked one, where a set bit replaces that
        // argument with its default. 223 is 1+2+4+8+16+64+128, so every callback becomes a no-op,
        // attrs is null and defStyleAttr is 0, and only context comes from the caller.
        this(null, null, null, null, null, context, null, 0, 223, null);
    }

    public CollectionTypesView(
            Function1<? super String, Unit> onSeeAllClicked,
            Context context
    ) {
        // Mask 222 is 223 without bit 1, so only onSeeAllClicked is kept from the caller; masks
        // 220, 216 and 208 below each keep one more callback.
        this(onSeeAllClicked, null, null, null, null, context, null, 0, 222, null);
    }

    public CollectionTypesView(
            Function1<? super String, Unit> onSeeAllClicked,
            Function1<? super String, Unit> onTemplateClicked,
            Context context
    ) {
        this(onSeeAllClicked, onTemplateClicked, null, null, null, context, null, 0, 220, null);
    }

    public CollectionTypesView(
            Function1<? super String, Unit> onSeeAllClicked,
            Function1<? super String, Unit> onTemplateClicked,
            Function0<Unit> onCloseClick,
            Context context
    ) {
        this(onSeeAllClicked, onTemplateClicked, onCloseClick, null, null, context, null, 0, 216, null);
    }

    public CollectionTypesView(
            Function1<? super String, Unit> onSeeAllClicked,
            Function1<? super String, Unit> onTemplateClicked,
            Function0<Unit> onCloseClick,
            Function1<? super String, Unit> onBuyCollectionClicked,
            Context context
    ) {
        this(onSeeAllClicked, onTemplateClicked, onCloseClick, onBuyCollectionClicked, null, context, null, 0, 208, null);
    }

    public CollectionTypesView(
            Function1<? super String, Unit> onSeeAllClicked,
            Function1<? super String, Unit> onTemplateClicked,
            Function0<Unit> onCloseClick,
            Function1<? super String, Unit> onBuyCollectionClicked,
            Function0<Unit> onRestoreClicked,
            Context context
    ) {
        // Mask 192 sets only bits 64 and 128, so all five callbacks are kept while attrs and
        // defStyleAttr fall back to null and 0.
        this(onSeeAllClicked, onTemplateClicked, onCloseClick, onBuyCollectionClicked, onRestoreClicked, context, null, 0, 192, null);
    }

    public CollectionTypesView(
            Function1<? super String, Unit> onSeeAllClicked,
            Function1<? super String, Unit> onTemplateClicked,
            Function0<Unit> onCloseClick,
            Function1<? super String, Unit> onBuyCollectionClicked,
            Function0<Unit> onRestoreClicked,
            Context context,
            AttributeSet attrs
    ) {
        this(onSeeAllClicked, onTemplateClicked, onCloseClick, onBuyCollectionClicked, onRestoreClicked, context, attrs, 0, 128, null);
    }

    public CollectionTypesView(
            Function1<? super String, Unit> onSeeAllClicked,
            Function1<? super String, Unit> onTemplateClicked,
            Function0<Unit> onCloseClick,
            Function1<? super String, Unit> onBuyCollectionClicked,
            Function0<Unit> onRestoreClicked,
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr, 1);

        // Lazy holders for the tab strip and the panel container; the constructor first reads them
        // only after the layout has been inflated below.
        tabLayoutHolder = ViewUtilsKt.findLazyView(this, R.id.tl_collection_type);
        containerHolder = ViewUtilsKt.findLazyView(this, R.id.layout_collections_container);

        // Already assigned: the super constructor injects it (BaseFontsLayout.injectOnce).
        AnalyticsManager analyticsManager = getAnalyticsManager();

        // The three panels receive the same callbacks and analytics manager and differ only in
        // their CollectionType.
        storiesView = new CollectionsTabView(
                onSeeAllClicked,
                onTemplateClicked,
                onCloseClick,
                onBuyCollectionClicked,
                onRestoreClicked,
                analyticsManager,
                CollectionType.STORY,
                context,
                null,
                0,
                768,
                null
        );
        // Panels start invisible, and a panel is shown only when switchView sets it VISIBLE.
        storiesView.setVisibility(View.INVISIBLE);

        postsView = new CollectionsTabView(
                onSeeAllClicked,
                onTemplateClicked,
                onCloseClick,
                onBuyCollectionClicked,
                onRestoreClicked,
                analyticsManager,
                CollectionType.POST,
                context,
                null,
                0,
                768,
                null
        );
        postsView.setVisibility(View.INVISIBLE);

        feedsView = new CollectionsTabView(
                onSeeAllClicked,
                onTemplateClicked,
                onCloseClick,
                onBuyCollectionClicked,
                onRestoreClicked,
                analyticsManager,
                CollectionType.FEED,
                context,
                null,
                0,
                768,
                null
        );
        feedsView.setVisibility(View.INVISIBLE);

        inflate(context, R.layout.view_collections_tab, this);

        setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // All three panels sit in the same container, one above another, so visibility alone
        // decides which one is seen.
        FrameLayout container = getContainer();
        container.addView(storiesView);
        container.addView(postsView);
        container.addView(feedsView);

        TabLayout tabLayout = getTabLayout();
        tabLayout.setTabRippleColor(null);
        // Tab events reach selectTab through this listener, which holds this view as its owner.
        TabSelectionListener listener = new TabSelectionListener(this);
        tabLayout.addOnTabSelectedListener(listener);
    }

    /**
     * Bit positions in mask follow argument order. Bits 1, 2, 4, 8 and 16 replace the five
     * callbacks with shared no-op instances, 64 sets attrs to null and 128 sets defStyleAttr to 0;
     * bit 32 is not checked, so context always passes through.
     */
    public CollectionTypesView(
            Function1 onSeeAllClicked,
            Function1 onTemplateClicked,
            Function0 onCloseClick,
            Function1 onBuyCollectionClicked,
            Function0 onRestoreClicked,
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int mask,
            DefaultConstructorMarker marker
    ) {
        this(
                (mask & 1) != 0 ? NoOpStringConsumerA.INSTANCE : onSeeAllClicked,
                (mask & 2) != 0 ? NoOpStringConsumerB.INSTANCE : onTemplateClicked,
                (mask & 4) != 0 ? NoOpAction.INSTANCE : onCloseClick,
                (mask & 8) != 0 ? NoOpStringConsumerC.INSTANCE : onBuyCollectionClicked,
                (mask & 16) != 0 ? NoOpRestoreAction.INSTANCE : onRestoreClicked,
                context,
                (mask & 64) != 0 ? null : attrs,
                (mask & 128) != 0 ? 0 : defStyleAttr
        );
    }

    private FrameLayout getContainer() {
        return (FrameLayout) containerHolder.getValue();
    }

    private TabLayout getTabLayout() {
        return (TabLayout) tabLayoutHolder.getValue();
    }

    /**
     * Positions follow tab order, with stories 0, posts 1 and feeds 2; any other view, including
     * null, gives -1.
     */
    public int indexOf(View view) {
        if (Intrinsics.areEqual(view, storiesView)) {
            return 0;
        }
        if (Intrinsics.areEqual(view, postsView)) {
            return 1;
        }
        return Intrinsics.areEqual(view, feedsView) ? 2 : -1;
    }

    public void switchView(CollectionsTabView nextView) {
        Pair animations;
        int currentIndex = indexOf(selectedView);
        int nextIndex = indexOf(nextView);

        // With no current panel (the first display), both animation ids are -1. Otherwise a higher
        // next index slides leftward, e.g. stories (0) to feeds (2) exits to the left and enters
        // from the right; feeds (2) to posts (1), or the same index again, takes the rightward
        // pair.
        if (currentIndex == -1) {
            animations = new Pair(-1, -1);
        } else if (currentIndex < nextIndex) {
            animations = new Pair(R.anim.exit_to_left, R.anim.enter_from_right);
        } else {
            animations = new Pair(R.anim.exit_to_right, R.anim.enter_from_left);
        }

        int exitAnimationId = ((Number) animations.getFirst()).intValue();
        int enterAnimationId = ((Number) animations.getSecond()).intValue();
        CollectionsTabView previousView = selectedView;

        // The outgoing panel starts its exit animation and is then set GONE.
        if (previousView != null) {
            ViewUtilsKt.startAnimationWithDefaults(previousView, exitAnimationId, null, 2);
            previousView.setVisibility(View.GONE);
        }

        // selectedView is updated before the new panel is shown, so the next switch measures its
        // direction from this panel.
        selectedView = nextView;
        nextView.setVisibility(View.VISIBLE);
        ViewUtilsKt.startAnimationWithDefaults(nextView, enterAnimationId, null, 2);
    }

    /**
     * Tab tags are string resource ids boxed as Integer and are compared by value with
     * R.string.stories, posts and feeds. Any other value, such as the -1 or 0 the listener uses
     * for a missing tag, leaves the current panel unchanged.
     */
    public static void selectTab(CollectionTypesView view, Object tabTitle) {
        if (Intrinsics.areEqual(tabTitle, R.string.stories)) {
            view.switchView(view.storiesView);
        } else if (Intrinsics.areEqual(tabTitle, R.string.posts)) {
            view.switchView(view.postsView);
        } else {
            if (!Intrinsics.areEqual(tabTitle, R.string.feeds)) {
                return;
            }
            view.switchView(view.feedsView);
        }
    }

    /**
     * Hides every panel and removes all tabs, then adds tabs in the fixed order stories, posts,
     * feeds, one for each true flag. With stories false and posts and feeds true, the tabs are
     * Posts then Feeds, and Posts is selected.
     */
    public void setCollectionTypesVisibility(ContentTypeAvailability contentTypeAvailability) {
        Intrinsics.checkNotNullParameter(contentTypeAvailability, "contentTypeAvailability");

        storiesView.setVisibility(View.INVISIBLE);
        postsView.setVisibility(View.INVISIBLE);
        feedsView.setVisibility(View.INVISIBLE);
        TabLayout tabLayout = getTabLayout();
        // selectedView is left as it was here, so the next switch animates relative to the panel
        // shown before the rebuild.
        tabLayout.removeAllTabs();

        if (contentTypeAvailability.stories) {
            TabLayout.Tab tab = getTabLayout().newTab();
            // selectTab matches the tag, not the displayed text, so each tab's tag must be its
            // string resource id.
            tab.setTag(R.string.stories);
            tab.setText(R.string.stories);
            tabLayout.addTab(tab);
        }

        if (contentTypeAvailability.posts) {
            TabLayout.Tab tab = getTabLayout().newTab();
            tab.setTag(R.string.posts);
            tab.setText(R.string.posts);
            tabLayout.addTab(tab);
        }

        if (contentTypeAvailability.feeds) {
            TabLayout.Tab tab = getTabLayout().newTab();
            tab.setTag(R.string.feeds);
            tab.setText(R.string.feeds);
            tabLayout.addTab(tab);
        }

        // If every flag is false, no tab is added, getTabAt(0) returns null and all panels stay
        // invisible.
        TabLayout.Tab firstTab = getTabLayout().getTabAt(0);
        if (firstTab != null) {
            firstTab.select();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when the manager was never set; the return after
     * it is not reached.
     */
    public final AnalyticsManager getAnalyticsManager() {
        AnalyticsManager analyticsManager = this.analyticsManager;
        if (analyticsManager != null) {
            return analyticsManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("analyticsManager");
        return null;
    }

    public final void setAnalyticsManager(AnalyticsManager analyticsManager) {
        Intrinsics.checkNotNullParameter(analyticsManager, "<set-?>");
        this.analyticsManager = analyticsManager;
    }

    /**
     * The preview flag goes to all three panels, hidden ones included, so a panel shown later
     * already carries it.
     */
    public void setPreview(boolean isPreview) {
        storiesView.setInPreview(isPreview);
        postsView.setInPreview(isPreview);
        feedsView.setInPreview(isPreview);
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
