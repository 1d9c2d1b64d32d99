/*
 * Builds a full-size frame that switches between two panels: a vertical list of collections (or a
 * centered message when that list is empty) and a detail panel owned by a CollectionListView that
 * shows one selected collection. Callers feed data through updateCollections and setCollection,
 * and flip panels with setInPreview, whose observable flag cross-fades the two panels after each
 * assignment. Child views are built lazily on first access, and the collections frame is forced
 * only at the end of the constructor, after the adapter it needs exists. Shorter constructors pass
 * a bit mask to the mask constructor, which puts do-nothing callbacks in place of omitted
 * arguments.
 */
package app.collections;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.clicks.HomeViewClickHandler;
import app.collection.ui.CollectionListView;
import app.model.Collection2;
import app.ui.decor.CollectionListDecoration;
import app.home.HomeItem;
import app.home.HomeSectionAdapter;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;
import com.quadatro.app.presentation.views.customs.FadingEdgeLayout;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.home.FunctionReferenceImpl;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

import java.util.List;
import java.util.Locale;

/**
 * Displays the collections of a particular type.
 */
public final class CollectionsTabView extends FrameLayout {

    public final Function0<Unit> onCloseClick;

    /**
     * Receives the analytics id of every non-null collection passed to setCollection.
     */
    public final AnalyticsManager analytics;

    /**
     * Container for collections list and no collection text.
     */
    public final Lazy collectionsView;

    /**
     * 'No collection available' text.
     */
    public final Lazy noCollectionView;

    /**
     * Shows all collections in a vertical list.
     */
    public final Lazy collectionsList;

    /**
     * Shows the selected collection.
     */
    public final CollectionListView tabController;

    /**
     * Supplies the rows of the collections RecyclerView and carries the see-all, template, restore
     * and subscription callbacks; its contents are replaced through updateCollections.
     */
    public final HomeSectionAdapter collectionsAdapter;

    /**
     * Backs the preview flag: true means the selected-collection panel should show, false the
     * collections list. It starts true and triggers a cross-fade after every assignment.
     */
    public final ReadWriteProperty<Object, Boolean> previewProperty;

    /**
     * Lazily holds the platform medium animation time in milliseconds as a boxed Long, used for
     * every panel cross-fade.
     */
    public final Lazy animationDuration;

    /**
     * Binds the collection to the detail panel and logs the selection; null unbinds the panel and
     * skips logging.
     */
    public void setCollection(@Nullable Collection2 collection) {
        if (collection == null) {
            tabController.bind(null);
            return;
        }

        analytics.logCollectionSelected(collection.getAnalyticsId());

        tabController.bind(collection);

        // The title is picked for the device's default language code, for example en.
        final String type = Locale.getDefault().getLanguage();
        final String title = collection.getThumbnailForLanguage(type);
        // Resetting the scroll only when the title changes lets a re-selected collection keep its
        // grid position, while a new collection restarts the grid at item 0 with offset 0.
        if (!tabController.getTitleView().getText().toString().equals(title)) {

            tabController.getGrid().scrollToPositionWithOffset(0, 0);
            tabController.getTitleView().setText(title);
        }
    }

    /**
     * Exactly one of the message and the list is visible: an empty list shows the no-collection
     * text and hides the list, and any other list does the reverse before the adapter gets the
     * items.
     */
    public void updateCollections(@NonNull List<? extends HomeItem> items) {
        getNoCollectionView().setVisibility(items.isEmpty() ? VISIBLE : GONE);
        getCollectionsList().setVisibility(items.isEmpty() ? GONE : VISIBLE);

        collectionsAdapter.submitList((List<HomeItem>) items);
    }

    private FrameLayout getCollectionsList() {
        return (FrameLayout) collectionsList.getValue();
    }

    /**
     * Delegated property references; only index 4 (isInPreview) is filled in.
     */
    public static final KProperty[] properties;

    static {
        KProperty[] delegatedProperties = new KProperty[5];
        delegatedProperties[4] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(CollectionsTabView.class), "isInPreview", "isInPreview()Z"));
        properties = delegatedProperties;
        new Companion(null);
    }

    /**
     * Observable Boolean whose hook ties every flag assignment to a cross-fade of the owner's two
     * panels.
     */
    private static final class PreviewFlagProperty extends ObservableProperty<Boolean> {
        final Object initialValue;
        final CollectionsTabView owner;
        PreviewFlagProperty(final Boolean initialValue, final Boolean beforeValue, final CollectionsTabView owner) {
            super(beforeValue);
            this.initialValue = initialValue;
            this.owner = owner;
        }

        /**
         * ObservableProperty calls this after each setValue, so setting true twice runs the
         * cross-fade twice; oldValue and newValue are ignored, and animateCollectionsSwap reads
         * the flag again.
         */
        @Override
        protected void afterChange(@NonNull KProperty<?> property, Boolean oldValue, Boolean newValue) {
            animateCollectionsSwap(owner);
        }
    }

    /**
     * Stacks the no-collection text and the list frame in one MATCH_PARENT frame. Calling it
     * forces both lazies, so collectionsAdapter must already be assigned. The list is added last
     * and draws above the text.
     */
    public static FrameLayout createCollectionsView(final CollectionsTabView view) {
        final FrameLayout frame = new FrameLayout(view.getContext());
        frame.setLayoutParams(new LayoutParams(-1, -1));
        frame.addView(view.getNoCollectionView());
        frame.addView(view.getCollectionsList());
        return frame;
    }

    /**
     * With the flag true the collections frame fades out and the detail container fades in; with
     * false the roles swap. Both cases use animationDuration.
     */
    public static void animateCollectionsSwap(final CollectionsTabView view) {
        ViewGroup viewToHide;
        ViewGroup viewToShow;

        if (view.previewProperty.getValue(view, properties[4]).booleanValue()) {
            viewToHide = view.getCollectionsView();
            viewToShow = view.tabController.getContainer();
        } else {
            viewToHide = view.tabController.getContainer();
            viewToShow = view.getCollectionsView();
        }

        view.tabController.crossFade(viewToHide, viewToShow, view.getAnimationDuration());
    }

    /**
     * Order matters: the lazies are only declared here, then the adapter and tabController are
     * created, and only then are the panels added, because forcing the collections frame builds a
     * RecyclerView that reads collectionsAdapter.
     */
    public CollectionsTabView(Function1<? super String, Unit> onSeeAllClicked, Function1<? super String, Unit> onTemplateClicked, Function0<Unit> onCloseClick, Function1<? super String, Unit> onBuyClicked, Function0<Unit> onRestoreClicked, final AnalyticsManager analytics, CollectionType collectionsTabType, final Context context, final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.onCloseClick = onCloseClick;
        this.analytics = analytics;

        this.collectionsView = LazyKt.lazy(new Function0<FrameLayout>() {
            @Override
            public FrameLayout invoke() {
                return createCollectionsView(CollectionsTabView.this);
            }
        });

        this.collectionsList = LazyKt.lazy(new Function0<FrameLayout>() {
            @Override
            public FrameLayout invoke() {
                // Builds a vertically scrolling RecyclerView and wraps it in a FadingEdgeLayout,
                // which becomes the list frame.
                final RecyclerView recyclerView = new RecyclerView(getContext());
                LayoutParams params = new LayoutParams(-1, -1);
                recyclerView.setLayoutParams(params);
                final Context context = recyclerView.getContext();

                recyclerView.addItemDecoration(new CollectionListDecoration(context));
                // Reads collectionsAdapter when this lazy is first forced; if that happened before
                // the constructor assigns the adapter, the list would get null.
                recyclerView.setAdapter(collectionsAdapter);
                recyclerView.setHasFixedSize(true);
                // Keeps up to 10 off-screen item views before they go to the recycled pool.
                recyclerView.setItemViewCacheSize(10);
                // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));

                final Context context2 = getContext();

                final FadingEdgeLayout fadingLayout = new FadingEdgeLayout(context2, null, 0, 6, null);

                LayoutParams layoutParams = new LayoutParams(-1, -1);
                fadingLayout.setLayoutParams(layoutParams);
                // Only the fourth edge flag is enabled, and the next call gives that edge the
                // collection_list_padding_end size while the other three sizes are 0.
                FadingEdgeLayout.setFadingEdges(fadingLayout, false, false, false, true, 7);
                FadingEdgeLayout.setFadingSizes(fadingLayout, 0, 0, 0, fadingLayout.getResources().getDimensionPixelSize(R.dimen.collection_list_padding_end), 7);
                fadingLayout.addView(recyclerView);
                return fadingLayout;
            }
        });

        this.noCollectionView = LazyKt.lazy(new Function0<TextView>() {
            @Override
            public TextView invoke() {
                final TextView textView = new TextView(getContext());
                // -2 is WRAP_CONTENT and gravity 17 is Gravity.CENTER, so the text sits centered
                // in the collections frame.
                LayoutParams params = new LayoutParams(-2, -2, 17);
                final int verticalMargin = textView.getResources().getDimensionPixelSize(R.dimen.no_collection_text_margin);
                // Only the bottom margin is set; the other three keep their current values.
                params.setMargins(params.leftMargin, params.topMargin, params.rightMargin, verticalMargin);
                textView.setLayoutParams(params);

                textView.setText(R.string.no_collection_available);
                textView.setGravity(Gravity.CENTER);

                textView.setTypeface(ResourcesCompat.getFont(textView.getContext(), R.font.montserrat_medium));

                textView.setTextColor(textView.getResources().getColor(R.color.text_color_black, null));
                final float textSize = textView.getResources().getDimension(R.dimen.no_collection_text_size);
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, because getDimension already returned
                // pixels; treating the value as sp would scale it a second time.
                textView.setTextSize(0, textSize);
                // Hidden until updateCollections receives an empty list.
                textView.setVisibility(GONE);

                return textView;
            }
        });

        // Bound function reference handed to the adapter as its subscription click; invoking it
        // starts the subscription activity by class name.
        final class SubscriptionClickReference extends FunctionReferenceImpl implements Function0<Unit> {
            SubscriptionClickReference(final CollectionsTabView owner) {
                super(0, owner, CollectionsTabView.class, "onSubscriptionClicked", "onSubscriptionClicked()V", 0);
            }

            @Override
            public Unit invoke() {
                // receiver is the CollectionsTabView given to the constructor, so the activity
                // starts from the view's context.
                final FrameLayout view = (CollectionsTabView) receiver;
                view.getContext().startActivity(new android.content.Intent().setClassName(view.getContext(), "com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity"));
                return Unit.INSTANCE;
            }
        }

        // Must come before the first getCollectionsView call below, since the list lazy sets this
        // adapter on its RecyclerView.
        this.collectionsAdapter = new HomeSectionAdapter(context, collectionsTabType, onSeeAllClicked, onTemplateClicked, onRestoreClicked, new SubscriptionClickReference(this));

        this.tabController = new CollectionListView(context, onTemplateClicked, onBuyClicked, 2, collectionsTabType);

        this.animationDuration = LazyKt.lazy(new Function0<Long>() {
            @Override
            public Long invoke() {
                // config_mediumAnimTime is a platform integer resource in milliseconds.
                return (long) getResources().getInteger(android.R.integer.config_mediumAnimTime);
            }
        });

        final Boolean initialValue = Boolean.TRUE;

        // Both values are true; creating the property does not call afterChange, so no animation
        // runs yet.
        this.previewProperty = new CollectionsTabView.PreviewFlagProperty(initialValue, initialValue, this);
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The detail container is added first and the collections frame second, so the frame draws
        // on top; hiding the container makes the list the first visible panel even though the flag
        // starts true.
        addView(tabController.getContainer());
        addView(getCollectionsView());


        tabController.getContainer().setVisibility(GONE);

        tabController.getCloseView().setOnClickListener(new HomeViewClickHandler(this));
    }

    private long getAnimationDuration() {
        return ((Number) animationDuration.getValue()).longValue();
    }

    /**
     * Forces the collections frame, and with it the list and text lazies, on its first call.
     */
    private FrameLayout getCollectionsView() {
        return (FrameLayout) collectionsView.getValue();
    }

    private TextView getNoCollectionView() {
        return (TextView) noCollectionView.getValue();
    }

    /**
     * Passing true fades to the selected-collection panel, and false fades back to the list.
     */
    public final void setInPreview(boolean inPreview) {
        previewProperty.setValue(this, properties[4], inPreview);
    }

    /**
     * Fills in the arguments whose bit is set in {@code defaultsMask} with their defaults.
     */
    public CollectionsTabView(Function1 onSeeAllClicked, Function1 onTemplateClicked, Function0 onCloseClick, Function1 onBuyClicked, Function0 onRestoreClicked, AnalyticsManager analytics, CollectionType collectionsTabType, Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
        // Bits 0x1 to 0x10 pick the five callbacks in parameter order, 0x100 nulls attrs and 0x200
        // zeroes defStyleAttr; analytics, type and context are never replaced. For example, 799 is
        // 0x31F, so all five callbacks become the Empty instances, attrs becomes null and
        // defStyleAttr becomes 0.
        this((defaultsMask & 1) != 0 ? EmptySeeAllCallback.INSTANCE : onSeeAllClicked,
                (defaultsMask & 2) != 0 ? EmptyTemplateCallback.INSTANCE : onTemplateClicked,
                (defaultsMask & 4) != 0 ? EmptyCloseAction.INSTANCE : onCloseClick,
                (defaultsMask & 8) != 0 ? EmptyBuyCallback.INSTANCE : onBuyClicked,
                (defaultsMask & 0x10) != 0 ? EmptyRestoreAction.INSTANCE : onRestoreClicked,
                analytics, collectionsTabType, context,
                (defaultsMask & 0x100) != 0 ? null : attrs,
                (defaultsMask & 0x200) != 0 ? 0 : defStyleAttr);
    }

    public CollectionsTabView(Function1<? super String, Unit> onSeeAllClicked, Function1<? super String, Unit> onTemplateClicked, Function0<Unit> onCloseClick, Function1<? super String, Unit> onBuyClicked, Function0<Unit> onRestoreClicked, AnalyticsManager analytics, CollectionType collectionsTabType, Context context, AttributeSet attrs) {
        // Mask 512 (0x200) only resets defStyleAttr to 0.
        this(onSeeAllClicked, onTemplateClicked, onCloseClick, onBuyClicked, onRestoreClicked, analytics, collectionsTabType, context, attrs, 0, 512, null);
    }

    public CollectionsTabView(Function1<? super String, Unit> onSeeAllClicked, Function1<? super String, Unit> onTemplateClicked, Function0<Unit> onCloseClick, Function1<? super String, Unit> onBuyClicked, Function0<Unit> onRestoreClicked, AnalyticsManager analytics, CollectionType collectionsTabType, Context context) {
        // Mask 768 (0x300) also drops attrs.
        this(onSeeAllClicked, onTemplateClicked, onCloseClick, onBuyClicked, onRestoreClicked, analytics, collectionsTabType, context, null, 0, 768, null);
    }

    public CollectionsTabView(Function1<? super String, Unit> onSeeAllClicked, Function1<? super String, Unit> onTemplateClicked, Function0<Unit> onCloseClick, Function1<? super String, Unit> onBuyClicked, AnalyticsManager analytics, CollectionType collectionsTabType, Context context) {
        // Mask 784 (0x310) adds the restore bit, so the null restore action becomes
        // EmptyRestoreAction.
        this(onSeeAllClicked, onTemplateClicked, onCloseClick, onBuyClicked, null, analytics, collectionsTabType, context, null, 0, 784, null);
    }

    public CollectionsTabView(Function1<? super String, Unit> onSeeAllClicked, Function1<? super String, Unit> onTemplateClicked, Function0<Unit> onCloseClick, AnalyticsManager analytics, CollectionType collectionsTabType, Context context) {
        // Mask 792 (0x318) also replaces the null buy callback with EmptyBuyCallback.
        this(onSeeAllClicked, onTemplateClicked, onCloseClick, null, null, analytics, collectionsTabType, context, null, 0, 792, null);
    }

    public CollectionsTabView(Function1<? super String, Unit> onSeeAllClicked, Function1<? super String, Unit> onTemplateClicked, AnalyticsManager analytics, CollectionType collectionsTabType, Context context) {
        // Mask 796 (0x31C) also fills the close action with EmptyCloseAction.
        this(onSeeAllClicked, onTemplateClicked, null, null, null, analytics, collectionsTabType, context, null, 0, 796, null);
    }

    public CollectionsTabView(Function1<? super String, Unit> onSeeAllClicked, AnalyticsManager analytics, CollectionType collectionsTabType, Context context) {
        // Mask 798 (0x31E) also fills the template callback with EmptyTemplateCallback.
        this(onSeeAllClicked, null, null, null, null, analytics, collectionsTabType, context, null, 0, 798, null);
    }

    public CollectionsTabView(AnalyticsManager analytics, CollectionType collectionsTabType, Context context) {
        // Mask 799 (0x31F) replaces all five callbacks with their empty versions.
        this(null, null, null, null, null, analytics, collectionsTabType, context, null, 0, 799, null);
    }

    /**
     * Holds no members; the static block creates one instance and keeps no reference to it.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }
}
