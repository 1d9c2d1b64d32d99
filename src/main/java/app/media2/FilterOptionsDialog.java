/*
 * Options dialog for one media item: it switches between the gallery, crop, filters and containers
 * tools, and under filters it previews one main filter plus any number of adjustments.
 * onViewCreated reads the media arguments stored as a parcelable under "ARGS_MEDIA", then sets up
 * the buttons and tabs. When selectButton receives the filters button, it loads the full media
 * into the FilterView, restores filters saved as JSON and shows the filters section. Child section
 * fragments report back through FilterCallback: onFilterSelected edits filterTransformations,
 * applyFilters rebuilds every transformation in map order and pushes them to the FilterView, and
 * onAdjusted changes the current transformation's intensity. The hosting context must implement
 * FiltersHost and is told when the dialog is dismissed.
 */
package app.media2;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.filters.FiltersTab;
import com.quadatro.app.presentation.scenes.editor.filters.FiltersViewModel;
import com.quadatro.app.presentation.views.buttons.SelectableButtonWithText;
import com.quadatro.filters.model.Filter;
import com.quadatro.filters.model.FilterType;
import com.quadatro.filters.model.FiltersAppliedOnItem;
import com.quadatro.filters.model.FiltersGroup;
import com.quadatro.filters.views.FilterView;

import app.editor.continuations.EditorAction;
import app.editor.continuations.EditorViewModel;
import app.filters.BaseFilterTransformation;
import app.filters.BaseFilterTransformation2;
import app.ui.media.WidgetExtensionsKt;

import filters.ui.FilterCallback;
import filters.ui.FiltersFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import ui.ColorUtils;

public final class FilterOptionsDialog extends BaseMediaOptionsDialog implements FilterCallback {

    /**
     * The intensity reaches the current transformation only when one is set, but updateMetadata
     * still receives that field, null included. perform re-renders without going through
     * applyFilters, so the existing transformation objects stay in place.
     */
    @Override
    public void onAdjusted(Filter filter, int i) {
        BaseFilterTransformation baseFilterTransformation = this.currentTransformation;
        if (baseFilterTransformation != null) {
            baseFilterTransformation.setIntensity(i);
        }
        filter.updateMetadata(this.currentTransformation);
        getFilterView().perform();
    }

    /**
     * A filter that already has a transformation just becomes current and re-renders. A missing
     * key and a null value both read as null here, so a filter whose transformation couldn't be
     * built goes through the adding branches again.
     */
    @Override
    public void onFilterSelected(Filter filter) {
        Intrinsics.checkNotNullParameter(filter, "filter");
        final BaseFilterTransformation baseFilterTransformation = this.filterTransformations.get(filter);
        if (baseFilterTransformation == null) {
            Filter filter2 = null;
            // The default-adjust entry resets adjustments: each adjustment loses its entry and has
            // its metadata emptied, while non-adjustment filters keep theirs. Example: {Sepia→t1,
            // Brightness→t2, Contrast→t3} becomes {Sepia→t1}, and nothing is left current for
            // onAdjusted.
            if (filter.getFilterType() == FilterType.DEFAULT_ADJUST) {
                LinkedHashMap linkedHashMap2 = new LinkedHashMap();
                Iterator<Map.Entry<Filter, BaseFilterTransformation>> it = this.filterTransformations.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry<Filter, BaseFilterTransformation> entry = it.next();
                    Filter filter3 = entry.getKey();
                    BaseFilterTransformation baseFilterTransformation2 = entry.getValue();
                    if (!filter3.isAdjustment()) {
                        linkedHashMap2.put(filter3, baseFilterTransformation2);
                    } else {
                        filter3.setMetadata(new LinkedHashMap<>());
                    }
                }
                // The map is rebuilt after the loop instead of removing entries inside it, because
                // map.remove during entrySet iteration would make the iterator throw
                // ConcurrentModificationException.
                this.filterTransformations.clear();
                this.filterTransformations.putAll(linkedHashMap2);
                applyFilters();
                this.currentTransformation = null;
                return;
            }
            // Adjustments stack beside the existing entries. The null placeholder is replaced by
            // applyFilters, so the current transformation can only be read back after that call.
            if (filter.getFilterType().getGroup() == FiltersGroup.ADJUST) {
                this.filterTransformations.put(filter, null);
                applyFilters();
                this.currentTransformation = this.filterTransformations.get(filter);
                return;
            }
            // Only one non-adjustment filter is applied at a time: the current one is replaced.
            Iterator<Filter> it2 = this.filterTransformations.keySet().iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Filter next = it2.next();
                if (!next.isAdjustment()) {
                    filter2 = next;
                    break;
                }
            }
            Filter filter4 = filter2;
            if (filter4 != null) {
                // The displaced filter's metadata is emptied before removal, the same way the
                // adjustment reset above does it.
                filter4.setMetadata(new LinkedHashMap<>());
                this.filterTransformations.remove(filter4);
            }
            // The new filter is put after the old one is removed, so it moves to the end of the
            // map. Example: {Sepia, Brightness} plus Noir gives {Brightness, Noir}, and
            // applyFilters then passes Noir after Brightness.
            this.filterTransformations.put(filter, null);
            applyFilters();
            this.currentTransformation = this.filterTransformations.get(filter);
            return;
        }
        this.currentTransformation = baseFilterTransformation;
        getFilterView().perform();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        return inflater.inflate(R.layout.dialog_media_options_menu, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        Bundle bundle = getArguments();
        // Without the media arguments the dialog can't work, so it dismisses itself and skips all
        // setup, leaving requirements unset.
        MediaOptionsRequirements mediaOptionsRequirements = bundle != null ? (MediaOptionsRequirements) bundle.getParcelable("ARGS_MEDIA") : null;
        if (mediaOptionsRequirements == null) {
            dismiss();
            return;
        }
        this.requirements = mediaOptionsRequirements;
        // Bound views are read through their ReadOnlyProperty together with a fixed descriptor
        // from delegatedProperties: indices 9, 10 and 11 are the three delimiters, and 7 is the
        // containers button.
        ReadOnlyProperty viewDelegate = this.firstDelimiter;
        KProperty<Object>[] kPropertyArr = delegatedProperties;
        View view2 = (View) viewDelegate.getValue(this, kPropertyArr[9]);
        // Each divider is shown only together with the button it belongs to.
        view2.setVisibility(this.requirements.isCropEnabled ? View.VISIBLE : View.GONE);
        getCropButton().setVisibility(this.requirements.isCropEnabled ? View.VISIBLE : View.GONE);
        View view3 = (View) this.secondDelimiter.getValue(this, kPropertyArr[10]);
        view3.setVisibility(this.requirements.isFiltersEnabled ? View.VISIBLE : View.GONE);
        getFiltersButton().setVisibility(this.requirements.isFiltersEnabled ? View.VISIBLE : View.GONE);
        View view4 = (View) this.thirdDelimiter.getValue(this, kPropertyArr[11]);
        view4.setVisibility(this.requirements.areContainersEnabled ? View.VISIBLE : View.GONE);
        SelectableButtonWithText selectableButtonWithText = (SelectableButtonWithText) this.containersButton.getValue(this, kPropertyArr[7]);
        selectableButtonWithText.setVisibility(this.requirements.areContainersEnabled ? View.VISIBLE : View.GONE);
        TabLayout filtersTypeTabs = getFiltersTypeTabs();
        // The order in which tabs are added fixes the positions the listener relies on: position 0
        // opens the filters section, and any other position opens the adjustments section.
        filtersTypeTabs.removeAllTabs();
        TabLayout.Tab newTab = filtersTypeTabs.newTab();
        newTab.setText(R.string.filters);
        filtersTypeTabs.addTab(newTab);
        TabLayout.Tab newTab2 = filtersTypeTabs.newTab();
        newTab2.setText(R.string.adjustments);
        filtersTypeTabs.addTab(newTab2);
        WidgetExtensionsKt.addTabSelectedListener(getFiltersTypeTabs(), new Function1<TabLayout.Tab, Unit>() {
            @Override
            public Unit invoke(TabLayout.Tab tab) {
                // A null tab counts as position 0, the filters section.
                if ((tab == null ? 0 : tab.getPosition()) == 0) {
                    FilterOptionsDialog.this.showFiltersSection();
                } else {
                    FilterOptionsDialog filterOptionsDialog = FilterOptionsDialog.this;
                    // Before the adjustments fragment is shown, the activity-scoped
                    // FiltersViewModel receives a copied list of the current filter keys.
                    List attributeNames = CollectionsKt.toList(filterOptionsDialog.filterTransformations.keySet());
                    FiltersViewModel filtersViewModel = filterOptionsDialog.getFiltersViewModel();
                    Objects.requireNonNull(filtersViewModel);
                    Intrinsics.checkNotNullParameter(attributeNames, "<set-?>");
                    filtersViewModel.filters = attributeNames;
                    FragmentManager childFragmentManager = filterOptionsDialog.getChildFragmentManager();
                    FiltersTab type = FiltersTab.ADJUSTMENTS;
                    Fragment findFragmentByTag = childFragmentManager.findFragmentByTag("ADJUSTMENTS");
                    FragmentManager childFragmentManager2 = filterOptionsDialog.getChildFragmentManager();
                    final FragmentTransaction backStackRecord = childFragmentManager2.beginTransaction();
                    Fragment fragment = filterOptionsDialog.sectionFragment;
                    if (fragment != null) {
                        // The animations are set before remove so they apply to it. They mirror
                        // the ones in showFiltersSection, so moving between the two sections
                        // slides in opposite directions.
                        backStackRecord.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                        backStackRecord.remove(fragment);
                    }
                    if (findFragmentByTag != null) {
                        backStackRecord.show(findFragmentByTag);
                        filterOptionsDialog.sectionFragment = findFragmentByTag;
                    } else {
                        FiltersFragment.Companion companion = FiltersFragment.companion;
                        MediaOptionsRequirements mediaOptionsRequirements = filterOptionsDialog.requirements;
                        if (mediaOptionsRequirements == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("requirements");
                            throw null;
                        }
                        // A new section fragment gets the thumbnail path, not the full path that
                        // the FilterView loads.
                        FiltersFragment newInstance = companion.newInstance(type, mediaOptionsRequirements.mediaPathOptions.thumbMediaPath);
                        filterOptionsDialog.sectionFragment = newInstance;
                        Intrinsics.checkNotNull(newInstance);
                        backStackRecord.add(R.id.fgv_filters_sections, newInstance, "ADJUSTMENTS");
                    }
                    backStackRecord.commit();
                }
                return Unit.INSTANCE;
            }
        });
        // All six buttons share one listener class; each instance is told apart by the index 0 to
        // 5 passed along with this dialog.
        getGalleryButton().setOnClickListener(new FilterOptionsClickListener(this, 0));
        getCropButton().setOnClickListener(new FilterOptionsClickListener(this, 1));
        getFiltersButton().setOnClickListener(new FilterOptionsClickListener(this, 2));
        ((SelectableButtonWithText) this.containersButton.getValue(this, kPropertyArr[7])).setOnClickListener(new FilterOptionsClickListener(this, 3));
        ((ImageView) this.saveFiltersButton.getValue(this, kPropertyArr[0])).setOnClickListener(new FilterOptionsClickListener(this, 4));
        ((ImageView) this.clearFiltersButton.getValue(this, kPropertyArr[1])).setOnClickListener(new FilterOptionsClickListener(this, 5));
        // The lazy field hands out a single BottomSheetHeightListener, so the instance it removes
        // in its own callback is the one registered here.
        view.addOnLayoutChangeListener((View.OnLayoutChangeListener) this.layoutChangeListener.getValue());
    }

    /**
     * Property descriptors passed to the bound views' getValue calls; each accessor uses a fixed
     * index that matches the order of the static initializer.
     */
    public static final KProperty<Object>[] delegatedProperties;
    public static final Companion companion;
    /**
     * The hosting context, set in onAttach and cleared in onDetach, so it is null whenever the
     * fragment is detached.
     */
    public FiltersHost listener;
    /**
     * The child fragment currently shown in the sections container; switching sections removes it
     * before showing or adding the other one.
     */
    public Fragment sectionFragment;
    /**
     * The target of onAdjusted. Filter selection or restore sets it; the adjustment reset clears
     * it.
     */
    public BaseFilterTransformation currentTransformation;
    /**
     * The parsed arguments, set in onViewCreated; code that needs them throws
     * UninitializedPropertyAccessException while this is null.
     */
    public MediaOptionsRequirements requirements;
    /**
     * The last button passed to selectButton. Selecting it again is ignored, and onDismiss clears
     * it so the next selection runs in full.
     */
    public SelectableButtonWithText selectedButton;
    public final Lazy layoutChangeListener = LazyKt.lazy(new Function0<Object>() {
        @Override
        public Object invoke() {
            FilterOptionsDialog filterOptionsDialog = FilterOptionsDialog.this;
            Objects.requireNonNull(filterOptionsDialog);
            return new BottomSheetHeightListener(filterOptionsDialog);
        }
    });
    /**
     * Active filters mapped to their transformations in insertion order, which is also the order
     * applyFilters passes them to the FilterView. A value is null between a filter's insertion and
     * the next applyFilters, or when its transformation couldn't be built.
     */
    public final Map<Filter, BaseFilterTransformation> filterTransformations = new LinkedHashMap();
    public final ReadOnlyProperty saveFiltersButton = ColorUtils.bindView(this, R.id.iv_save_filters);
    public final ReadOnlyProperty clearFiltersButton = ColorUtils.bindView(this, R.id.iv_clear_filters);
    public final ReadOnlyProperty filtersTypeTabs = ColorUtils.bindView(this, R.id.tl_filter_type);
    public final ReadOnlyProperty filterView = ColorUtils.bindView(this, R.id.fv_filters);
    public final ReadOnlyProperty galleryButton = ColorUtils.bindView(this, R.id.sbt_open_gallery);
    public final ReadOnlyProperty cropButton = ColorUtils.bindView(this, R.id.sbt_crop_mode);
    public final ReadOnlyProperty filtersButton = ColorUtils.bindView(this, R.id.sbt_open_filters);
    public final ReadOnlyProperty containersButton = ColorUtils.bindView(this, R.id.sbt_chose_containers);
    public final ReadOnlyProperty bottomContainer = ColorUtils.bindView(this, R.id.layout_bottom_container);
    public final ReadOnlyProperty firstDelimiter = ColorUtils.bindView(this, R.id.view_first_delimiter);
    public final ReadOnlyProperty secondDelimiter = ColorUtils.bindView(this, R.id.view_second_delimiter);
    public final ReadOnlyProperty thirdDelimiter = ColorUtils.bindView(this, R.id.third_delimiter);
    /**
     * Both view models come from the activity's ViewModelStore, so other fragments of the same
     * activity get the same instances; each is created or fetched on first getValue.
     */
    public final Lazy filtersViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FiltersViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public ViewModelStore invoke() {
            ViewModelStore viewModelStore = FilterOptionsDialog.this.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }, () -> FilterOptionsDialog.this.requireActivity().getDefaultViewModelCreationExtras(), new Function0<ViewModelProvider.Factory>() {
        @Override
        public ViewModelProvider.Factory invoke() {
            return FilterOptionsDialog.this.requireActivity().getDefaultViewModelProviderFactory();
        }
    });
    /**
     * Shared editor state; selectButton posts to its saveState when the filters tool opens.
     */
    public final Lazy sharedViewModel = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(EditorViewModel.class), new Function0<ViewModelStore>() {
        @Override
        public ViewModelStore invoke() {
            ViewModelStore viewModelStore = FilterOptionsDialog.this.requireActivity().getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
            return viewModelStore;
        }
    }, () -> FilterOptionsDialog.this.requireActivity().getDefaultViewModelCreationExtras(), new Function0<ViewModelProvider.Factory>() {
        @Override
        public ViewModelProvider.Factory invoke() {
            return FilterOptionsDialog.this.requireActivity().getDefaultViewModelProviderFactory();
        }
    });

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The superclass builds the dialog; flag 2 is cleared on its window, and that step is
        // skipped when getWindow returns null.
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        Window window = onCreateDialog.getWindow();
        if (window != null) {
            window.clearFlags(2);
        }
        return onCreateDialog;
    }

    /**
     * Switches the active tool. Only the gallery, crop and filters buttons take the selected
     * state, and the bottom container is shown only for filters. Re-selecting the current button
     * returns at once, so loading and restoring happen once each time the user switches to
     * filters.
     */
    public final void selectButton(SelectableButtonWithText selectableButtonWithText) {
        BaseFilterTransformation baseFilterTransformation;
        if (Intrinsics.areEqual(this.selectedButton, selectableButtonWithText)) {
            return;
        }
        getGalleryButton().setSelected(Intrinsics.areEqual(getGalleryButton(), selectableButtonWithText));
        getCropButton().setSelected(Intrinsics.areEqual(getCropButton(), selectableButtonWithText));
        getFiltersButton().setSelected(Intrinsics.areEqual(getFiltersButton(), selectableButtonWithText));
        ((View) this.bottomContainer.getValue(this, delegatedProperties[8])).setVisibility(Intrinsics.areEqual(selectableButtonWithText, getFiltersButton()) ? View.VISIBLE : View.GONE);
        if (!Intrinsics.areEqual(selectableButtonWithText, getFiltersButton())) {
            // Leaving the filters tool releases the preview, which is why returning to it calls
            // loadUri again.
            getFilterView().release();
        } else {
            FilterView filterView2 = getFilterView();
            MediaOptionsRequirements mediaOptionsRequirements2 = this.requirements;
            if (mediaOptionsRequirements2 != null) {
                filterView2.loadUri(mediaOptionsRequirements2.mediaPathOptions.fullMediaPath);
                MediaOptionsRequirements mediaOptionsRequirements3 = this.requirements;
                if (mediaOptionsRequirements3 != null) {
                    // Filters applied earlier arrive as JSON in the arguments. When there are
                    // none, nothing is restored, but the filters section is still shown.
                    String str = mediaOptionsRequirements3.appliedFiltersAsString;
                    if (str != null) {
                        FiltersViewModel filtersViewModel = getFiltersViewModel();
                        Objects.requireNonNull(filtersViewModel);
                        Object obj;
                        // Any Throwable from deserializing becomes a Result failure and then null,
                        // so malformed JSON only skips the restore instead of crashing.
                        try {
                            Result.Companion companion = Result.Companion;
                            obj = (FiltersAppliedOnItem) filtersViewModel.jsonSerializer.deserialize(str, Reflection.getOrCreateKotlinClass(FiltersAppliedOnItem.class));
                        } catch (Throwable th) {
                            obj = ResultKt.createFailure(th);
                        }
                        if (obj instanceof Result.Failure) {
                            obj = null;
                        }
                        FiltersAppliedOnItem filtersAppliedOnItem = (FiltersAppliedOnItem) obj;
                        if (filtersAppliedOnItem != null) {
                            Filter filter = filtersAppliedOnItem.getFilter();
                            if (filter != null) {
                                // The main filter is put first and then each adjustment, so
                                // applyFilters uses that order. A filter whose transformation
                                // comes back null is left out.
                                BaseFilterTransformation transformation = filter.getTransformation(requireContext(), true);
                                if (transformation != null) {
                                    this.filterTransformations.put(filter, transformation);
                                }
                            }
                            java.util.Set<Filter> adjustments = filtersAppliedOnItem.getAdjustments();
                            if (adjustments != null) {
                                for (Filter filter2 : adjustments) {
                                    BaseFilterTransformation transformation2 = filter2.getTransformation(requireContext(), true);
                                    if (transformation2 != null) {
                                        this.filterTransformations.put(filter2, transformation2);
                                    }
                                }
                            }
                            // applyFilters recreates every transformation, so the current one is
                            // read back from the map afterwards instead of reusing the object
                            // built above.
                            applyFilters();
                            Filter filter3 = filtersAppliedOnItem.getFilter();
                            if (filter3 != null) {
                                baseFilterTransformation = this.filterTransformations.get(filter3);
                            } else {
                                baseFilterTransformation = null;
                            }
                            this.currentTransformation = baseFilterTransformation;
                        }
                    }
                    showFiltersSection();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("requirements");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("requirements");
                throw null;
            }
        }
        if (Intrinsics.areEqual(selectableButtonWithText, getFiltersButton())) {
            EditorViewModel editorViewModel = (EditorViewModel) this.sharedViewModel.getValue();
            editorViewModel.saveState.setValue(EditorAction.ToolAction.ShowStickers.INSTANCE);
        }
        // The selection is recorded last, so if any step above throws, the old selection stays and
        // the next call runs again.
        this.selectedButton = selectableButtonWithText;
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // A context that doesn't implement FiltersHost fails at attach time with
        // IllegalArgumentException.
        if (context instanceof FiltersHost) {
            this.listener = (FiltersHost) context;
            return;
        }
        throw new IllegalArgumentException("context must implement " + Reflection.getOrCreateKotlinClass(FiltersHost.class));
    }

    @Override
    public void onDetach() {
        this.listener = null;
        super.onDetach();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The listener is null once the fragment is detached, and then no host is notified.
        FiltersHost filtersHost = this.listener;
        if (filtersHost != null) {
            filtersHost.onFiltersClosed();
        }
        this.selectedButton = null;
        super.onDismiss(dialog);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }

    /**
     * Each accessor reads its bound view with a fixed index: crop 5, tabs 2, gallery 4, filter
     * view 3, filters button 6.
     */
    public final SelectableButtonWithText getCropButton() {
        return (SelectableButtonWithText) this.cropButton.getValue(this, delegatedProperties[5]);
    }

    public final TabLayout getFiltersTypeTabs() {
        return (TabLayout) this.filtersTypeTabs.getValue(this, delegatedProperties[2]);
    }

    public final FiltersViewModel getFiltersViewModel() {
        return (FiltersViewModel) this.filtersViewModel.getValue();
    }

    public final SelectableButtonWithText getGalleryButton() {
        return (SelectableButtonWithText) this.galleryButton.getValue(this, delegatedProperties[4]);
    }

    static {
        // Descriptors for the bound views, 0 to 11, in the order the accessors index them; the
        // array has room for 15.
        KProperty<Object>[] kPropertyArr = new KProperty[15];
        kPropertyArr[0] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "saveFiltersButton", "getSaveFiltersButton()Landroid/widget/ImageView;"));
        kPropertyArr[1] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "clearFiltersButton", "getClearFiltersButton()Landroid/widget/ImageView;"));
        kPropertyArr[2] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "filtersType", "getFiltersType()Lcom/google/android/material/tabs/TabLayout;"));
        kPropertyArr[3] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "filterView", "getFilterView()Lcom/quadatro/filters/views/FilterView;"));
        kPropertyArr[4] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "galleryButton", "getGalleryButton()Lcom/quadatro/app/presentation/views/buttons/SelectableButtonWithText;"));
        kPropertyArr[5] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "cropButton", "getCropButton()Lcom/quadatro/app/presentation/views/buttons/SelectableButtonWithText;"));
        kPropertyArr[6] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "filtersButton", "getFiltersButton()Lcom/quadatro/app/presentation/views/buttons/SelectableButtonWithText;"));
        kPropertyArr[7] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "containersButton", "getContainersButton()Lcom/quadatro/app/presentation/views/buttons/SelectableButtonWithText;"));
        kPropertyArr[8] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "container", "getContainer()Landroid/view/View;"));
        kPropertyArr[9] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "firstDelimiter", "getFirstDelimiter()Landroid/view/View;"));
        kPropertyArr[10] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "secondDelimiter", "getSecondDelimiter()Landroid/view/View;"));
        kPropertyArr[11] = Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FilterOptionsDialog.class), "thirdDelimiter", "getThirdDelimiter()Landroid/view/View;"));
        delegatedProperties = kPropertyArr;
        companion = new Companion(null);
    }

    /**
     * Recreates the transformation of every filter in map order, hands the resulting list to the
     * FilterView and re-renders. Each put replaces the value of a key that is already present,
     * which isn't a structural change to an insertion-ordered LinkedHashMap, so the ongoing
     * iteration stays valid. A filter whose transformation comes back null stays in the map with a
     * null value but is left out of the list.
     */
    public final void applyFilters() {
        ArrayList arrayList = new ArrayList<>();
        Iterator<Map.Entry<Filter, BaseFilterTransformation>> it = this.filterTransformations.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Filter, BaseFilterTransformation> entry = it.next();
            Filter filter = entry.getKey();
            BaseFilterTransformation transformation = filter.getTransformation(requireContext(), true);
            if (transformation != null) {
                // The list holds each transformation's filter field, so every transformation must
                // be a BaseFilterTransformation2 or the cast throws ClassCastException.
                arrayList.add(((BaseFilterTransformation2) transformation).filter);
            }
            this.filterTransformations.put(filter, transformation);
        }
        getFilterView().setFilter(arrayList);
        getFilterView().perform();
    }

    /**
     * Publishes a copied list of the current filter keys to the FiltersViewModel, then shows the
     * FILTERS child fragment, reusing it if it exists and adding a new one with the thumbnail path
     * if not.
     */
    public final void showFiltersSection() {
        List attributeNames = CollectionsKt.toList(this.filterTransformations.keySet());
        FiltersViewModel filtersViewModel = getFiltersViewModel();
        Objects.requireNonNull(filtersViewModel);
        filtersViewModel.filters = attributeNames;
        FragmentManager childFragmentManager = getChildFragmentManager();
        FiltersTab type = FiltersTab.FILTERS;
        Fragment findFragmentByTag = childFragmentManager.findFragmentByTag("FILTERS");
        FragmentManager childFragmentManager2 = getChildFragmentManager();
        final FragmentTransaction backStackRecord = childFragmentManager2.beginTransaction();
        Fragment fragment2 = this.sectionFragment;
        // Removal is skipped when the current section already is the FILTERS fragment, so a
        // repeated call doesn't remove the very fragment it is about to show.
        if (fragment2 != null && fragment2 != findFragmentByTag) {
            backStackRecord.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
            backStackRecord.remove(fragment2);
        }
        if (findFragmentByTag != null) {
            backStackRecord.show(findFragmentByTag);
            this.sectionFragment = findFragmentByTag;
        } else {
            FiltersFragment.Companion companion = FiltersFragment.companion;
            MediaOptionsRequirements mediaOptionsRequirements = this.requirements;
            if (mediaOptionsRequirements != null) {
                // This depends on requirements, so calling it before onViewCreated has stored them
                // throws.
                FiltersFragment newInstance = companion.newInstance(type, mediaOptionsRequirements.mediaPathOptions.thumbMediaPath);
                this.sectionFragment = newInstance;
                backStackRecord.add(R.id.fgv_filters_sections, newInstance, "FILTERS");
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("requirements");
                throw null;
            }
        }
        // commit is asynchronous, so the section change appears on a later main-thread pass.
        backStackRecord.commit();
    }

    public final FilterView getFilterView() {
        return (FilterView) this.filterView.getValue(this, delegatedProperties[3]);
    }

    public final SelectableButtonWithText getFiltersButton() {
        return (SelectableButtonWithText) this.filtersButton.getValue(this, delegatedProperties[6]);
    }
}
