/*
 * Runs the editor's sticker picker as a bottom sheet with three panels (preset, Giphy and custom)
 * in one container, only the selected one shown. Tabs tagged with StickerTab drive switchPanel,
 * which hides the old panel and slides in the new one in a direction set by panel order. The
 * fragment's StickersViewModel supplies premium state, sticker lists and custom stickers, and each
 * premium emission rebuilds the tabs. Chosen stickers go to the activity-scoped EditorViewModel.
 * onCreateView configures Giphy before onViewCreated builds the lazy panels, wires listeners and
 * starts collection.
 */
package com.quadatro.app.presentation.scenes.editor.stickers;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlinx.coroutines.flow.StateFlow;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;

import app.stickers2.StickerRecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import app.editor.continuations.EditorViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.ui.media.ViewUtilsKt;
import app.ui.media.WidgetExtensionsKt;

import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import ui2.ScreenTouchListener;

import app.stickers3.GiphyStickersView;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import timber.log.Timber;

import app.sticker.CustomSticker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.core.view.WindowInsetsControllerCompat;

import stickers.StickerPickerView;

import kotlin.properties.ReadOnlyProperty;

import app.stickers.CheckSubscriptionCoroutine;
import app.stickers.GetStickersCoroutine;
import app.stickers.HiltFragmentBase;
import app.stickers.MediaSelectedHandler;
import app.stickers.StickerResultCallback;
import app.stickers.StickerSelectionHandler;
import app.stickers.StickerSetupCollector;
import app.stickers.StickersObserver;

import ui.ColorUtils;

import kotlin.reflect.KProperty;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class StickersFragment extends HiltFragmentBase {
    /**
     * Property references for the bindView delegates; slots 0, 1 and 2 match dragInterceptor,
     * tabLayout and container, and the getValue calls below index them by those numbers.
     */
    public static final KProperty[] properties;
    public static final StickersFragment.Companion Companion;
    /**
     * Panel now visible in the container; null until the first switchPanel call in onViewCreated.
     */
    public View currentPanel;
    public final ReadOnlyProperty dragInterceptor = ColorUtils.bindView(this, R.id.view_drag_interceptor);
    public final ReadOnlyProperty tabLayout = ColorUtils.bindView(this, R.id.tl_indicator);
    public final ReadOnlyProperty container = ColorUtils.bindView(this, R.id.layout_container);
    /**
     * Each panel is built lazily on first access using requireContext(), so none may be touched
     * before the fragment is attached.
     */
    public final Lazy giphyPanel;
    public final Lazy presetPanel;
    public final Lazy customPanel;
    /**
     * Holds the activity-scoped EditorViewModel that receives chosen stickers; getEditorViewModel
     * reads it.
     */
    public final Lazy customStickerViewModel;
    public final Lazy viewModel;
    public final ActivityResultLauncher<String> pickImageLauncher;
    public final ActivityResultLauncher<Intent> subscriptionLauncher;

    static {
        KProperty[] kProperties = new KProperty[8];
        kProperties[0] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StickersFragment.class), "dragInterceptor", "getDragInterceptor()Landroid/view/View;");
        kProperties[1] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StickersFragment.class), "tabLayout", "getTabLayout()Lcom/google/android/material/tabs/TabLayout;");
        kProperties[2] = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(StickersFragment.class), "container", "getContainer()Landroid/widget/FrameLayout;");
        properties = kProperties;
        Companion = new Companion(null);
    }

    public final StickerRecyclerView getCustomPanel() {
        return (StickerRecyclerView) this.customPanel.getValue();
    }

    public final StickerPickerView getPresetPanel() {
        return (StickerPickerView) this.presetPanel.getValue();
    }

    public final GiphyStickersView getGiphyPanel() {
        return (GiphyStickersView) this.giphyPanel.getValue();
    }

    public final EditorViewModel getEditorViewModel() {
        return (EditorViewModel) this.customStickerViewModel.getValue();
    }

    /** The sheet's own view model, which the custom panel's callbacks drive. */
    public final StickersViewModel getCustomStickerViewModel() {
        return getViewModel();
    }

    public final StickersViewModel getViewModel() {
        return (StickersViewModel) this.viewModel.getValue();
    }

    public final TabLayout getTabLayout() {
        return (TabLayout) this.tabLayout.getValue(this, properties[1]);
    }

    /**
     * Maps a panel to its position: preset 0, Giphy 1, custom 2, the same order as the tabs. Null
     * or any other view gives -1. switchPanel compares these positions to pick the slide
     * direction.
     */
    public final int indexOfPanel(View view) {
        return Intrinsics.areEqual(view, getPresetPanel()) ? 0
                : Intrinsics.areEqual(view, getGiphyPanel()) ? 1
                : Intrinsics.areEqual(view, getCustomPanel()) ? 2 : -1;
    }

    public StickersFragment() {
        giphyPanel = LazyKt.lazy(new GiphyPanelFactory());
        presetPanel = LazyKt.lazy(new PresetPanelFactory());
        customPanel = LazyKt.lazy(new CustomPanelFactory());
        // EditorViewModel comes from the activity's ViewModelStore, factory and creation extras,
        // so this sheet and the editor screen share one instance.
        customStickerViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EditorViewModel.class),
                new ActivityStoreProducer(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ActivityFactoryProducer(this));
        FragmentOwnerProducer ownerProducer = new FragmentOwnerProducer(this);
        // StickersViewModel is scoped to this fragment's own store; the null factory producer
        // leaves the fragment's default factory in use.
        viewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(StickersViewModel.class),
                new OwnerStoreProducer(ownerProducer), this::getDefaultViewModelCreationExtras, null);
        // Launchers are registered in the constructor because the Activity Result API requires
        // registration before the fragment is created. Each result goes to a StickerResultCallback
        // given this fragment and 0 for the picked image or 1 for the subscription screen.
        pickImageLauncher = registerForActivityResult(new ActivityResultContracts.GetContent(), new StickerResultCallback(this, 0));
        subscriptionLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new StickerResultCallback(this, 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; only the theme is customised.
        setStyle(0, R.style.BottomSheetDialogTheme);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        ((BottomSheetDialog) dialog).getBehavior()
                .setPeekHeight(getResources().getDimensionPixelSize(R.dimen.stickers_selector_height), false);
    }

    /**
     * Slide direction follows indexOfPanel. Going from preset (0) to custom (2) gives exit_to_left
     * and enter_from_right, while going from custom (2) to Giphy (1) gives the mirrored pair.
     * Equal indexes also take the mirrored pair. A current index of -1, as on the first call,
     * passes -1 for both animations.
     */
    public final void switchPanel(View view) {
        int currentIndex = indexOfPanel(this.currentPanel);
        int newIndex = indexOfPanel(view);
        Pair<Integer, Integer> animations;
        if (currentIndex == -1) {
            animations = new Pair<>(-1, -1);
        } else if (currentIndex < newIndex) {
            animations = new Pair<>(R.anim.exit_to_left, R.anim.enter_from_right);
        } else {
            animations = new Pair<>(R.anim.exit_to_right, R.anim.enter_from_left);
        }
        int exitAnim = ((Number) animations.getFirst()).intValue();
        int enterAnim = ((Number) animations.getSecond()).intValue();
        View previousPanel = this.currentPanel;
        // Before the old panel is hidden, the keyboard is dismissed through the dialog's window;
        // with no dialog or window this step is skipped.
        if (previousPanel != null) {
            Dialog dialog = getDialog();
            if (dialog != null) {
                Window window = dialog.getWindow();
                if (window != null) {
                    // 8 is the IME insets type: hides the soft keyboard
                    new WindowInsetsControllerCompat(window, previousPanel).hide(8);
                }
            }
            ViewUtilsKt.startAnimationWithDefaults(previousPanel, exitAnim, null, 2);
            // The hidden panel stays attached, so its state survives switching back.
            previousPanel.setVisibility(View.GONE);
        }
        this.currentPanel = view;
        // When view is the current panel, it was just hidden above and is shown again here.
        view.setVisibility(View.VISIBLE);
        ViewUtilsKt.startAnimationWithDefaults(view, enterAnim, null, 2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Configures the GIPHY SDK
        Context context = requireContext();
        // This runs before onViewCreated first calls getGiphyPanel(), so the Giphy SDK is
        // configured before its lazy view is built.
        com.giphy.sdk.ui.Giphy.INSTANCE.configure(context, "YOUR_GIPHY_API_KEY");
        return inflater.inflate(R.layout.fragment_stickers_selector, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        StickersViewModel model = getViewModel();
        // The subscription check is relaunched on every resume, including the return from the
        // screen subscriptionLauncher opens.
        model.launch(new CheckSubscriptionCoroutine(model, null));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All three panels join one container and start hidden; each switchPanel call then hides
        // the previous panel and shows only the chosen one.
        FrameLayout frameLayout = (FrameLayout) this.container.getValue(this, properties[2]);
        frameLayout.addView(getPresetPanel());
        frameLayout.addView(getGiphyPanel());
        frameLayout.addView(getCustomPanel());
        getPresetPanel().setVisibility(View.GONE);
        getGiphyPanel().setVisibility(View.GONE);
        getCustomPanel().setVisibility(View.GONE);
        getGiphyPanel().setOnStickerSelected(new MediaSelectedHandler(this));
        getPresetPanel().setOnStickerSelected(new StickerSelectionHandler(this));
        // Observers are tied to the view lifecycle owner, so they stop when the view is destroyed
        // and are not stacked when it is re-created.
        getViewModel().getDialogLiveData().observe(getViewLifecycleOwner(), new StickersObserver(this, 0));
        getViewModel().getStickersLiveData().observe(getViewLifecycleOwner(), new StickersObserver(this, 1));
        StickersViewModel model = getViewModel();
        model.launch(new GetStickersCoroutine(model, null));
        StateFlow<List<CustomSticker>> customStickers = getViewModel().customStickers;
        StickerSetupCollector stickerSetupCollector = new StickerSetupCollector(this, null);
        // Custom sticker updates are collected in the fragment's lifecycleScope, and each emission
        // reaches StickerSetupCollector.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(customStickers, stickerSetupCollector), LifecycleOwnerKt.getLifecycleScope(this));
        getViewModel().getCustomStickers();
        // Shows the preset panel first; currentPanel is still null here, so no directional slide
        // is chosen.
        switchPanel(getPresetPanel());
        // The drag flag is reset before touches on the interceptor view are routed to a
        // ScreenTouchListener for this fragment.
        View dragInterceptorView = (View) this.dragInterceptor.getValue(this, properties[0]);
        isDragging = false;
        dragInterceptorView.setOnTouchListener(new ScreenTouchListener(this));
        WidgetExtensionsKt.addTabSelectedListener(getTabLayout(), new TabSelectedListener());
        StateFlow<Boolean> premiumState = getViewModel().premiumState;
        TabsInitializer tabsInitializer = new TabsInitializer(null);
        // Every premiumState emission rebuilds the tabs, so a subscription change updates the
        // custom tab's badge while the sheet is open.
        kotlinx.coroutines.flow.FlowKt.launchIn(kotlinx.coroutines.flow.FlowKt.onEach(premiumState, tabsInitializer), LifecycleOwnerKt.getLifecycleScope(this));
        // The custom panel starts with an empty list.
        getCustomPanel().submitStickers(CollectionsKt.emptyList());
    }

    final class GiphyPanelFactory extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new GiphyStickersView(StickersFragment.this.requireContext());
        }

        GiphyPanelFactory() {
            super(0);
        }
    }

    final class PresetPanelFactory extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            return new StickerPickerView(StickersFragment.this.requireContext(), null, 0, 6, null);
        }

        PresetPanelFactory() {
            super(0);
        }
    }

    final class CustomPanelFactory extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            // Sticker taps and the add button in the custom panel call back into this fragment
            // through CustomStickerClickHandler and AddCustomStickerAction, and both check premium
            // state first.
            return new StickerRecyclerView(new CustomStickerClickHandler(StickersFragment.this),
                    new AddCustomStickerAction(StickersFragment.this), StickersFragment.this.requireContext(), null, 0, 24, null);
        }

        CustomPanelFactory() {
            super(0);
        }
    }

    final class TabSelectedListener extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            TabLayout.Tab tab = (TabLayout.Tab) o;
            // A null tab, or a tag that is not a StickerTab, is ignored and no panel switch
            // happens.
            Object tag = tab == null ? null : tab.getTag();
            StickerTab stickerTab = tag instanceof StickerTab ? (StickerTab) tag : null;
            if (stickerTab != null) {
                ViewGroup panel;
                switch (stickerTab) {
                    case GIPHY:
                        panel = getGiphyPanel();
                        break;
                    case UNVEIL:
                        panel = getPresetPanel();
                        break;
                    case CUSTOM:
                        panel = getCustomPanel();
                        break;
                    default:
                        // Unreachable while StickerTab has only these three constants.
                        throw new NoWhenBranchMatchedException();
                }
                switchPanel(panel);
            }
            return Unit.INSTANCE;
        }

        TabSelectedListener() {
            super(1);
        }
    }

    @DebugMetadata(c = "com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment$onViewCreated$2", f = "StickersFragment.kt", l = {}, m = "invokeSuspend")
    final class TabsInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
        // Copy of the emitted premium value, set by create or invoke before invokeSuspend reads
        // it.
        public boolean isPremium;

        @Override
        public Object invoke(Object value, Object completion) {
            boolean premium = (Boolean) value;
            TabsInitializer initializer = new TabsInitializer((Continuation) completion);
            initializer.isPremium = premium;
            Unit unit = Unit.INSTANCE;
            initializer.invokeSuspend(unit);
            return unit;
        }

        @Override
        public final Object invokeSuspend(Object result) {
            kotlin.ResultKt.throwOnFailure(result);
            boolean premium = this.isPremium;
            TabLayout layout = getTabLayout();
            layout.setClipChildren(false);
            // Tabs are cleared and re-added in the order UNVEIL, GIPHY, CUSTOM, matching
            // indexOfPanel, so index 2 below is always the custom tab.
            layout.removeAllTabs();
            TabLayout.Tab presetTab = getTabLayout().newTab();
            presetTab.setText(R.string.app_name);
            presetTab.setTag(StickerTab.UNVEIL);
            layout.addTab(presetTab);
            TabLayout.Tab giphyTab = getTabLayout().newTab();
            giphyTab.setText(R.string.giphy);
            giphyTab.setTag(StickerTab.GIPHY);
            layout.addTab(giphyTab);
            TabLayout.Tab customTab = layout.newTab();
            customTab.setText(R.string.custom);
            customTab.setTag(StickerTab.CUSTOM);
            layout.addTab(customTab);
            // Selects the first (preset) tab after each rebuild.
            layout.selectTab(layout.getTabAt(0), true);
            if (!premium) {
                // Marks the custom tab as a premium feature
                TabLayout.Tab premiumTab = getTabLayout().getTabAt(2);
                if (premiumTab != null) {
                    // The inflated premium layout replaces the tab's default view, so the tab text
                    // is copied into tv_tab_name. Premium users keep plain tabs because rebuilt
                    // tabs start with no custom view.
                    View view = View.inflate(StickersFragment.this.getContext(), R.layout.view_premium_tab, null);
                    ((TextView) view.findViewById(R.id.tv_tab_name)).setText(premiumTab.getText());
                    premiumTab.setCustomView(view);
                }
            }
            return Unit.INSTANCE;
        }

        TabsInitializer(Continuation<? super TabsInitializer> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            TabsInitializer initializer = new TabsInitializer((Continuation) completion);
            initializer.isPremium = (Boolean) value;
            return (Continuation<Unit>) (Continuation) initializer;
        }
    }

    /**
     * Supplies the host activity's ViewModelStore, resolved through requireActivity() when the
     * view model is first accessed.
     */
    public static final class ActivityStoreProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            return fragment.requireActivity().getViewModelStore();
        }

        public ActivityStoreProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class ActivityFactoryProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }

        public ActivityFactoryProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    public static final class FragmentOwnerProducer extends Lambda implements Function0 {
        public final Fragment fragment;

        @Override
        public Object invoke() {
            return fragment;
        }

        public FragmentOwnerProducer(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }
    }

    /**
     * Asks its producer for the owner on each call and returns that owner's store; with
     * FragmentOwnerProducer this is the fragment's own store.
     */
    public static final class OwnerStoreProducer extends Lambda implements Function0 {
        public final Function0 ownerProducer;

        @Override
        public Object invoke() {
            return ((ViewModelStoreOwner) ownerProducer.invoke()).getViewModelStore();
        }

        public OwnerStoreProducer(Function0 ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        public Companion() {}
    }

    /**
     * Tag values placed on tabs; TabSelectedListener maps each to a panel, with UNVEIL meaning the
     * preset panel.
     */
    public enum StickerTab {
        GIPHY,
        UNVEIL,
        CUSTOM
    }
}
