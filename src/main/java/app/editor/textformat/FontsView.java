/*
 * Font chooser panel with two tabs, UNVEIL and CUSTOM, each backed by a lazily built
 * FontPickerView in a shared container. On attach it collects two flows in the injected coroutine
 * scope: subscription status rebuilds the tabs through setupTabLayout, and the custom font list is
 * pushed into the custom picker. Both jobs are cancelled on detach. Tab selection goes through
 * switchView, which slides between the pickers according to their index. A pick in either picker
 * clears the other picker's selection and reaches onFontSelected, while setting selectedFont
 * pushes one name into both pickers.
 */
package app.editor.textformat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.editor.items.Font;
import app.editor.menu.SubscriptionClickListener;
import app.fonts.FontPickerView;
import app.subscription.SubscriptionStatus;
import app.ui.media.ViewUtilsKt;
import app.ui.media.WidgetExtensionsKt;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.data.local.billing.BillingPurchaseDetails;
import com.quadatro.app.data.local.product.ProductWithPrice;
import com.quadatro.app.presentation.subscription.SubscriptionManager;
import com.quadatro.app.presentation.utils.font.FontHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ObservableProperty;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class FontsView extends BaseFontsLayout {

    /**
     * Only slot 7 is filled, with the selectedFont property reference that getSelectedFont and
     * setSelectedFont pass to the delegate. The other slots stay null.
     */
    public static final KProperty[] propertyDelegates;

    /** The companion object callers read; it has no members. */
    public static final Object Companion = new Object();

    /**
     * The picker currently shown, or null before the first switchView. switchView animates it out
     * and hides it.
     */
    public View currentView;

    public CoroutineScope coroutineScope;

    public SubscriptionManager subscriptionManager;

    /**
     * Collects subscription status while the view is attached. onDetachedFromWindow cancels and
     * nulls it, and does the same with fontsJob for the custom font flow.
     */
    public Job collectionJob;

    public FontHolder fontHolder;

    public Job fontsJob;

    /**
     * May be null; both selection handlers then skip the callback.
     */
    public FontPickListener onFontSelected;

    /**
     * Each view is looked up when its Lazy is first read, which must happen after the constructor
     * inflates the layout.
     */
    public final Lazy tabLayoutHolder = ViewUtilsKt.findLazyView(this, R.id.tl_indicator);
    public final Lazy fontsContainer = ViewUtilsKt.findLazyView(this, R.id.layout_fonts_container);
    public final Lazy addFontLayout = ViewUtilsKt.findLazyView(this, R.id.layout_font_add);
    public final Lazy addFontText = ViewUtilsKt.findLazyView(this, R.id.tv_add_font);
    public final Lazy redirectOverlayHolder = ViewUtilsKt.findLazyView(this, R.id.view_redirect_overlay);
    /**
     * Built on first access, which happens inside the constructor. Each picker is wired to a
     * handler that clears the other picker's selection.
     */
    public final Lazy unveilFonts;
    public final Lazy customFonts;
    /**
     * Observable, so every assignment, null included, is copied into both pickers by afterChange.
     */
    public final ReadWriteProperty selectedFontDelegate;
    public Function0<Unit> onAddFontClicked;

    static {
        KProperty[] properties = new KProperty[8];
        properties[7] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(FontsView.class), "selectedFont", "getSelectedFont()Ljava/lang/String;"));
        propertyDelegates = properties;
    }

    /**
     * Runs for a pick in the custom picker. The UNVEIL picker drops its selection so only one
     * picker shows a choice, then the listener, if set, receives the font.
     */
    public static final void clearUnveilSelection(FontsView fontsView, Font font) {

        fontsView.getUnveilFonts().setSelectedFont(null);

        FontPickListener listener = fontsView.onFontSelected;

        if (listener != null) {
            listener.onFontPicked(font);
        }
    }

    /**
     * Runs for a pick in the UNVEIL picker. It clears the custom picker's selection first, then
     * notifies the listener the same way.
     */
    public static final void clearCustomSelection(FontsView fontsView, Font font) {

        fontsView.getCustomFonts().setSelectedFont(null);

        FontPickListener listener = fontsView.onFontSelected;

        if (listener != null) {
            listener.onFontPicked(font);
        }
    }

    /**
     * Rebuilds the UNVEIL picker's list from fontHolder.fonts, a list of pairs of a Font and its
     * ProductWithPrice, keeping source order. For example, a pair whose product id differs from
     * collectionCodeName and whose purchase details are missing or carry purchase time 0 is
     * dropped. A pair with no product, or with a matching id, stays.
     */
    public final void filterFontsByCollection(String collectionCodeName) {

        // Throws for a null code name; getFontHolder also throws if no holder was ever set.
        Intrinsics.checkNotNullParameter(collectionCodeName, "collectionCodeName");

        FontHolder fontHolder = getFontHolder();
        Iterable fontsWithProducts = fontHolder.fonts;

        // Keeps free fonts, fonts of the given collection and purchased ones
        ArrayList list = new ArrayList<>();
        for (Object item : fontsWithProducts) {
            ProductWithPrice productWithPrice = (ProductWithPrice) ((Pair) item).getSecond();
            boolean keep = true;
            if (productWithPrice != null && !Intrinsics.areEqual(productWithPrice.getProduct().getProductId(), collectionCodeName)) {
                BillingPurchaseDetails purchaseDetails = productWithPrice.getPurchaseDetails();
                Long purchaseTime;
                if (purchaseDetails == null) {
                    purchaseTime = null;
                } else {
                    purchaseTime = purchaseDetails.getPurchaseTime();
                }
                if (purchaseTime == null || purchaseTime.longValue() == 0L) {
                    keep = false;
                }
            }
            if (keep) {
                list.add(item);
            }
        }

        // The second pass keeps only the Font half of each surviving pair. The size hint only
        // presizes the list.
        ArrayList<Font> fonts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (Object item : list) {
            fonts.add((Font) ((Pair) item).getFirst());
        }

        getUnveilFonts().setFonts(fonts);
    }

    /**
     * coroutineScope, subscriptionManager and fontHolder must all be set before attach, or their
     * getters throw UninitializedPropertyAccessException.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        Flow<SubscriptionStatus> subscriptionsState = app.subscription.SubscriptionStatusKt.subscriptionStatusOf(getSubscriptionManager().subscriptionsState);

        // Handles each status emission. invoke builds a fresh instance per value, stores the
        // status in it and runs invokeSuspend directly.
        @DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.menu.text.views.FontsView$onAttachedToWindow$1", f = "FontsView.kt", l = {}, m = "invokeSuspend")
        final class SubscriptionStatusAction extends SuspendLambda implements Function2<Object, Object, Object> {
            public Object status;

            @Override
            public Object invoke(Object value, Object continuation) {
                SubscriptionStatus subscriptionStatus = (SubscriptionStatus) value;
                Continuation completion = (Continuation) continuation;
                SubscriptionStatusAction action = new SubscriptionStatusAction(completion);
                action.status = subscriptionStatus;
                Unit unit = Unit.INSTANCE;
                action.invokeSuspend(unit);
                // Returns Unit straight away because the body never suspends.
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                SubscriptionStatus subscriptionStatus = (SubscriptionStatus) this.status;
                // A null status counts as not subscribed.
                boolean isSubscribed = subscriptionStatus != null && subscriptionStatus.isPremium;
                // Each emission rebuilds the tabs from scratch, so a status change while the panel
                // is open sends it back to the UNVEIL picker.
                setupTabLayout(isSubscribed);
                return Unit.INSTANCE;
            }

            public SubscriptionStatusAction(Continuation<? super SubscriptionStatusAction> continuation) {
                super(2, (Continuation) continuation);
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
                SubscriptionStatusAction action = new SubscriptionStatusAction((Continuation) continuation);
                action.status = value;
                return (Continuation<Unit>) (Continuation) action;
            }
        }

        SubscriptionStatusAction statusAction = new SubscriptionStatusAction(null);
        // launchIn returns the Job kept here so that onDetachedFromWindow can stop collecting; a
        // later attach starts a new job.
        collectionJob = FlowKt.launchIn(
                FlowKt.onEach(subscriptionsState, statusAction),
                getCoroutineScope()
        );

        Flow<List<Font>> customFontsFlow = getFontHolder().customFonts;
        // Every emitted list replaces the custom picker's fonts through SetFontsReference.
        SetFontsReference setFonts = new SetFontsReference(getCustomFonts());
        fontsJob = FlowKt.launchIn(
                FlowKt.onEach(customFontsFlow, setFonts),
                getCoroutineScope()
        );
    }

    /**
     * Removes the existing tabs and listeners first, so repeated status emissions do not stack
     * duplicate tabs or handlers.
     */
    private final void setupTabLayout(boolean isSubscribed) {

        TabLayout tabLayout = getTabLayout();
        tabLayout.removeAllTabs();

        tabLayout.clearOnTabSelectedListeners();

        // Captures the isSubscribed value of this call, which is why the listener is replaced on
        // every rebuild instead of kept.
        final class TabSelectionHandler extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                TabLayout.Tab tab = (TabLayout.Tab) o;
                FontsMenuOption option = null;
                Object tag;
                // A null tab, or a tab without a FontsMenuOption tag, leaves every view untouched.
                if (tab == null) {
                    tag = null;
                } else {
                    tag = tab.getTag();
                }
                if (tag instanceof FontsMenuOption) {
                    option = (FontsMenuOption) tag;
                }
                if (option != null) {
                    // Ordinal 0 is UNVEIL and 1 is CUSTOM, following the enum's declaration order.
                    int ordinal = option.ordinal();
                    if (ordinal != 0) {
                        if (ordinal == 1) {
                            switchView(getCustomFonts());
                        }
                    } else {
                        switchView(getUnveilFonts());
                    }
                    // The add-font row shows only on the custom tab.
                    getAddFontLayout().setVisibility(option == FontsMenuOption.CUSTOM ? View.VISIBLE : View.GONE);
                    // The overlay covers custom fonts for users without a subscription
                    getRedirectOverlay().setVisibility(isSubscribed || option != FontsMenuOption.CUSTOM ? View.GONE : View.VISIBLE);
                }
                return Unit.INSTANCE;
            }

            public TabSelectionHandler() {
                super(1);
            }
        }

        // The listener is registered before any tab is added, so it is already in place for any
        // selection that adding tabs triggers.
        WidgetExtensionsKt.addTabSelectedListener(tabLayout, new TabSelectionHandler());

        // Tabs are added in enum order, putting UNVEIL at position 0 and CUSTOM at position 1. The
        // premium tab lookup below relies on that position.
        for ( FontsMenuOption option : FontsMenuOption.values() ) {

            String menuOption;

            switch (option) {
                case UNVEIL :
                    menuOption = getContext().getString(R.string.app_name);
                    break;

                case CUSTOM :
                    menuOption = getContext().getString(R.string.custom);
                    break;

                default:
                    // An option added to the enum without a label here throws
                    // NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
            }

            Intrinsics.checkNotNullExpressionValue(menuOption, "when (option) {\n                FontsMenuOptions.UNVEIL -> context.getString(R.string.app_name)\n                FontsMenuOptions.CUSTOM -> context.getString(R.string.custom)\n            }");

            TabLayout tabLayout2 = getTabLayout();
            TabLayout.Tab newTab = getTabLayout().newTab();
            newTab.setText(menuOption);
            newTab.setTag(option);

            tabLayout2.addTab(newTab);
        }

        // Non-subscribers see the CUSTOM tab drawn with the premium tab layout, carrying the same
        // title.
        if (!isSubscribed) {

            TabLayout tabLayout3 = getTabLayout();
            TabLayout.Tab tabAt = tabLayout3.getTabAt(1);

            if (tabAt != null) {
                View premiumView = View.inflate(getContext(), R.layout.view_premium_tab, null);

                TextView tabNameView = premiumView.findViewById(R.id.tv_tab_name);
                tabNameView.setText(tabAt.getText());

                tabAt.setCustomView(premiumView);
            }
        }

        // Always ends on the UNVEIL picker. The add-font row and the overlay are updated only by
        // the tab listener, not here.
        switchView(getUnveilFonts());
    }

    /**
     * Picks the slide directions by comparing the indexes of the current and target pickers. For
     * example, moving from UNVEIL (0) to CUSTOM (1) plays exit_to_left on the old view and
     * enter_from_right on the new one, and moving back uses exit_to_right and enter_from_left.
     */
    public final void switchView(View targetView) {

        int currentIndex = indexOf(this.currentView);
        int targetIndex = indexOf(targetView);

        Object toAnimRes;
        Integer fromAnimRes;

        // -1 means no animation when nothing was shown before
        if (currentIndex == -1) {
            toAnimRes = fromAnimRes = -1;
        }

        else if (currentIndex < targetIndex) {
            fromAnimRes = R.anim.exit_to_left;
            toAnimRes = R.anim.enter_from_right;
        }

        else {
            // Also taken when the target equals the current view or has index -1, because only a
            // strictly greater target index slides left.
            fromAnimRes = R.anim.exit_to_right;
            toAnimRes = R.anim.enter_from_left;
        }

        Pair pair = new Pair(fromAnimRes, toAnimRes);

        int fromAnim = ( (Number) pair.getFirst() ).intValue();
        int toAnim = ( (Number) pair.getSecond() ).intValue();

        // The old view starts its exit animation and is hidden at once. When switching to the same
        // view, it is hidden and then shown again immediately.
        if (this.currentView != null) {
            ViewUtilsKt.startAnimationWithDefaults(this.currentView, fromAnim, null, 2);

            View view = this.currentView;
            view.setVisibility(View.GONE);
        }

        this.currentView = targetView;
        targetView.setVisibility(View.VISIBLE);

        ViewUtilsKt.startAnimationWithDefaults(targetView, toAnim, null, 2);
    }

    /**
     * Returns 0 for the UNVEIL picker, 1 for the CUSTOM picker and -1 for any other view, null
     * included.
     */
    public final int indexOf(View view) {

        return (
            Intrinsics.areEqual(view, getUnveilFonts())
        ) ? 0 :
            (Intrinsics.areEqual(view, getCustomFonts())) ? 1 : -1;
    }

    @Override
    public void onDetachedFromWindow() {

        // The null checks cover a detach with no job running. Clearing the fields lets the next
        // attach start fresh jobs.
        Job job = this.collectionJob;

        if (job != null) {

            job.cancel((CancellationException) null);
        }

        this.collectionJob = null;
        Job job2 = this.fontsJob;

        if (job2 != null) {

            job2.cancel((CancellationException) null);
        }

        this.fontsJob = null;

        super.onDetachedFromWindow();
    }

    public FontsView(Context context) {
        // In the mask, bit 2 substitutes null attrs and bit 4 substitutes a zero defStyleAttr; 6
        // sets both.
        this(context, null, 0, 6, null);
    }

    public FontsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    /**
     * The super call runs injection through the variant 0 path before any field below has been
     * assigned.
     */
    public FontsView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr, 0);

        this.unveilFonts = LazyKt.lazy(
            () -> new FontPickerView(context, null, 0, new UnveilFontSelectionHandler(this), 6, null)
        );

        this.customFonts = LazyKt.lazy(
            () -> new FontPickerView(context, null, 0, new CustomFontSelectionHandler(this), 6, null)
        );

        // Starts as null. After each assignment both pickers receive the same name.
        this.selectedFontDelegate = new ObservableProperty<String>(null) {
            @Override
            protected void afterChange(KProperty<?> property, String oldValue, String newValue) {
                Intrinsics.checkNotNullParameter(property, "property");
                getUnveilFonts().setSelectedFont(newValue);
                getCustomFonts().setSelectedFont(newValue);
            }
        };

        // The default action does nothing until a caller replaces it.
        this.onAddFontClicked = () -> Unit.INSTANCE;

        // Inflation must come before every view lookup below, since those lookups resolve ids
        // inside this layout.
        inflate(context, R.layout.view_fonts, this);

        int padH = getResources().getDimensionPixelSize(R.dimen.fonts_padding_side);
        int padV = getResources().getDimensionPixelSize(R.dimen.fonts_padding_top_bottom);
        setPadding(padH, padV, padH, padV);

        // -1 is MATCH_PARENT for both width and height.
        setLayoutParams(new ViewGroup.LayoutParams(-1, -1));

        // Tapping the overlay hands the click to a SubscriptionClickListener.
        getRedirectOverlay().setOnClickListener(new SubscriptionClickListener(context, 1));

        // Both pickers start hidden. setupTabLayout's switchView shows the UNVEIL picker once a
        // subscription status arrives.
        getUnveilFonts().setVisibility(View.GONE);

        getCustomFonts().setVisibility(View.GONE);

        getFontsContainer().addView(getUnveilFonts());

        getFontsContainer().addView(getCustomFonts());

        // Reads the field at click time, so a handler set later through setOnAddFontClicked still
        // takes effect.
        getAddFontText().setOnClickListener(clicked -> getOnAddFontClicked().invoke());
    }

    public FontsView(Context context, AttributeSet attrs, int defStyleAttr, int variant, DefaultConstructorMarker marker) {
        this(context, (variant & 2) != 0 ? null : attrs, (variant & 4) != 0 ? 0 : defStyleAttr);
    }

    private final TabLayout getTabLayout() {
        return (TabLayout) this.tabLayoutHolder.getValue();
    }

    private final FrameLayout getFontsContainer() {
        return (FrameLayout) this.fontsContainer.getValue();
    }

    private final View getAddFontLayout() {
        return (View) this.addFontLayout.getValue();
    }

    private final View getAddFontText() {
        return (View) this.addFontText.getValue();
    }

    private final View getRedirectOverlay() {
        return (View) this.redirectOverlayHolder.getValue();
    }

    private final FontPickerView getUnveilFonts() {
        return (FontPickerView) this.unveilFonts.getValue();
    }

    private final FontPickerView getCustomFonts() {
        return (FontPickerView) this.customFonts.getValue();
    }

    /**
     * Throws UninitializedPropertyAccessException when unset; the same pattern guards fontHolder
     * and subscriptionManager.
     */
    public final CoroutineScope getCoroutineScope() {
        CoroutineScope scope = this.coroutineScope;
        if (scope == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
            throw null;
        }
        return scope;
    }

    public final void setCoroutineScope(CoroutineScope coroutineScope) {
        Intrinsics.checkNotNullParameter(coroutineScope, "<set-?>");
        this.coroutineScope = coroutineScope;
    }

    public final FontHolder getFontHolder() {
        FontHolder holder = this.fontHolder;
        if (holder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fontHolder");
            throw null;
        }
        return holder;
    }

    public final void setFontHolder(FontHolder fontHolder) {
        Intrinsics.checkNotNullParameter(fontHolder, "<set-?>");
        this.fontHolder = fontHolder;
    }

    public final SubscriptionManager getSubscriptionManager() {
        SubscriptionManager manager = this.subscriptionManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subscriptionManager");
            throw null;
        }
        return manager;
    }

    public final void setSubscriptionManager(SubscriptionManager subscriptionManager) {
        Intrinsics.checkNotNullParameter(subscriptionManager, "<set-?>");
        this.subscriptionManager = subscriptionManager;
    }

    /**
     * Reads the value through the observable delegate, using the property reference stored at
     * index 7.
     */
    public final String getSelectedFont() {
        return (String) this.selectedFontDelegate.getValue(this, propertyDelegates[7]);
    }

    public final void setSelectedFont(String str) {
        this.selectedFontDelegate.setValue(this, propertyDelegates[7], str);
    }

    public final Function0<Unit> getOnAddFontClicked() {
        return this.onAddFontClicked;
    }

    public final void setOnAddFontClicked(Function0<Unit> onAddFontClicked) {
        this.onAddFontClicked = onAddFontClicked;
    }

    public final FontPickListener getOnFontSelected() {
        return this.onFontSelected;
    }

    public final void setOnFontSelected(FontPickListener fontPickListener) {
        this.onFontSelected = fontPickListener;
    }

    /**
     * The order matters: ordinals choose the picker in the tab listener, and position 1 is treated
     * as the CUSTOM tab.
     */
    public enum FontsMenuOption {
    UNVEIL,
    CUSTOM}

    /**
     * Receives every font picked in either picker.
     */
    public interface FontPickListener {
        void onFontPicked(Font font);
    }
}
