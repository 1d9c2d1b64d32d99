/*
 * Feed-style preview: a vertical RecyclerView shows the collection's templates one page at a time
 * and remembers which index is current. Setup waits for the list's first layout, stores its
 * measured height, then attaches a lazily built FeedAdapter, an item decoration and a
 * PagerSnapHelper before observing and loading the collection. onPageChanged takes a page index
 * and chooses between the feed button and the premium share button from that template's
 * availability.
 */
package com.quadatro.app.presentation.scenes.editor.preview.feed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.quadatro.app.R;

import app.model.Template;
import app.model.TemplateTrackData;
import app.clicks.PreviewObserverWrapper;
import app.zallato.FeedAdapter;
import app.zallato.FeedItemDecoration;
import app.zallato.ZallaToBaseActivity;
import app.zallato.ZallaToClickListener;
import app.zallato.SnapChangedFunction;
import kotlin.jvm.functions.Function0;
import app.gallery.MediaUtils;
import app.template.renderer.TemplateRenderer;
import app.templatelayout.Dimensions;
import app.ui.media.SnapScrollListener;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.ContextUtils;

import kotlin.text.StringsKt;

public final class ZallaToActivity extends ZallaToBaseActivity {

    /**
     * Built on first getValue, inside the layout listener, so profile name, avatar URL and
     * container dimensions are read at that moment.
     */
    public final Lazy adapter;
    public int currentIndex;

    public final Lazy recyclerView = ContextUtils.findView(this, R.id.rv_feeds);

    public final PagerSnapHelper scrollListener;

    public static final int DEFAULT_INDEX = 0;

    static {
        new Companion(null);
    }

    public ZallaToActivity() {
        final class FeedAdapterProvider extends Lambda implements Function0 {
            @Override
            public final Object invoke() {
                // A blank profile name (empty or only whitespace) falls back to the R.string.name
                // resource.
                String name = StringsKt.isBlank(ZallaToActivity.this.getSharedPreferencesHelper().getProfileName()) ? ZallaToActivity.this.getString(R.string.name) : ZallaToActivity.this.getSharedPreferencesHelper().getProfileName();
                Intrinsics.checkNotNullExpressionValue(name, "if (sharedPreferencesHelper.profileName.isBlank()) getString(R.string.name) else sharedPreferencesHelper.profileName");
                String avatarUrl = ZallaToActivity.this.getSharedPreferencesHelper().getAvatarUrl();
                Dimensions dimensions = ZallaToActivity.this.getViewModel().containerDimensions;
                TemplateRenderer templateRenderer = ZallaToActivity.this.getTemplateRenderer();
                return new FeedAdapter(ZallaToActivity.this, avatarUrl, name, dimensions, templateRenderer);
            }

            public FeedAdapterProvider() {
                super(0);
            }
        }

        this.adapter = LazyKt.lazy(new FeedAdapterProvider());
        this.scrollListener = new PagerSnapHelper();
    }

    public final void onPageChanged(int index) {
        this.currentIndex = index;

        // index must lie within the collection's templates or get throws; index 2, for example,
        // selects the third template.
        Template template = getTemplateRenderer().getCollection().templates.get(index);

        // A template without an id is looked up as the empty string.
        TemplateTrackData template2 = getViewModel().findTemplate(template.id != null ? template.id : "");

        // Missing track data counts as available, so only a found, unavailable template gets the
        // premium share button.
        if (template2 == null ? true : template2.isAvailable()) {
            showFeedButton();
        } else {
            showPremiumShareButton();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The root background is set before the layout is inflated, using the feed_background
        // color with no theme.
        ContextUtils.findRootView(this).setBackgroundColor(getResources().getColor(R.color.feed_background, null));

        setContentView(R.layout.activity_feed_preview);

        getRecyclerView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Intrinsics.checkNotNullParameter(view, "view");
                // Removed first so the setup below runs once, on the first layout, when the
                // measured height is known.
                view.removeOnLayoutChangeListener(this);
                ZallaToActivity.this.containerHeight = view.getMeasuredHeight();

                ZallaToActivity activity = ZallaToActivity.this;

                activity.getRecyclerView().setAdapter((FeedAdapter) activity.adapter.getValue());
                activity.getRecyclerView().setLayoutManager(new LinearLayoutManager(activity));
                activity.getRecyclerView().addItemDecoration(new FeedItemDecoration(activity, (int) activity.getDimensions().height));

                // PagerSnapHelper snaps to one item at a time; SnapChangedFunction receives the
                // snap changes in the idle-notify mode.
                MediaUtils.attachSnapHelper(activity.getRecyclerView(), activity.scrollListener, SnapScrollListener.NotifyMode.NOTIFY_ON_SCROLL_STATE_IDLE, new SnapChangedFunction(activity));

                activity.getViewModel().collectionState.observe(activity, new PreviewObserverWrapper(activity));
                // Loading starts only once adapter, layout manager and decoration are in place.
                activity.getViewModel().getCollection();
            }
        });
        ((ImageView) backButton.getValue()).setOnClickListener(new ZallaToClickListener(this, 0));
        // Same listener class as the back button; the second argument, 0 for back and 1 here, is
        // what differs.
        getExportButton().setOnClickListener(new ZallaToClickListener(this, 1));
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) recyclerView.getValue();
    }

    /**
     * No members; the static block creates one instance and discards it.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
