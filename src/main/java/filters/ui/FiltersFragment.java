/*
 * Hosts a horizontal list of filters above an adjustment slider, built in code as a vertical
 * LinearLayout. onViewCreated reads the media path and tab from the arguments, sizes the edge
 * spacing and subscribes a FilterObserver to one LiveData of the activity-scoped FiltersViewModel
 * to fill the adapter. selectItem opens the subscription screen for paid filters; otherwise it
 * moves the selection mark, stores selectedFilter and tells the parent FilterCallback. Slider
 * changes reach the same callback through AdjustmentChangeListener. selectedFilter links the
 * selection to the adjustment view's visibility and binding.
 */
package filters.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;
import app.ui.decor.EdgeSpacingDecoration;

import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.editor.filters.FiltersTab;
import com.quadatro.app.presentation.scenes.editor.filters.FiltersViewModel;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;
import com.quadatro.filters.model.Filter;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.Pair;

import androidx.core.os.BundleKt;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import ui.ContextUtils;

import androidx.fragment.app.FragmentViewModelLazyKt;

public final class FiltersFragment extends BaseEditorFilterFragment {

  public static final Companion companion = new Companion(null);

  /**
   * Set in onAttach only when the parent fragment implements FilterCallback and cleared in
   * onDetach; every use checks it for null.
   */
  public FilterCallback listener;

  /**
   * Filter whose adjustment is shown and reported; set by selectItem and by the variant-0
   * observer, and never cleared here.
   */
  public Filter selectedFilter;

  /**
   * The views are lazy and live as long as the fragment object, so the same instances come back if
   * onCreateView runs again.
   */
  public final Lazy rootLayout$delegate = LazyKt.lazy(new ContainerCreator());

  public final Lazy recyclerView$delegate = LazyKt.lazy(new RecyclerCreator());

  public final Lazy adjustmentView$delegate = LazyKt.lazy(new AdjustmentViewCreator());

  /**
   * The store, creation extras and factory all come from the hosting activity, so the view model
   * is shared within that activity and needs the fragment attached on first access.
   */
  public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(FiltersViewModel.class), new ViewModelStoreProvider(this), () -> requireActivity().getDefaultViewModelCreationExtras(), new ViewModelFactoryProvider(this));

  /**
   * The adapter reads fragmentType and mediaPath when first built, so it must not be touched
   * before onViewCreated assigns them.
   */
  public final Lazy adapter$delegate = LazyKt.lazy(new AdapterCreator());

  public final Lazy adjustmentSectionHeight$delegate = LazyKt.lazy(new SectionHeightProvider());

  public String mediaPath = "";

  public FiltersTab fragmentType = FiltersTab.FILTERS;

  public static final class Companion {
    public Companion() {
    }

    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
      this();
    }

    public final FiltersFragment newInstance(FiltersTab filtersTab, String str) {
      Intrinsics.checkNotNullParameter(str, "mediaPath");
      FiltersFragment filtersFragment = new FiltersFragment();
      // The tab travels as its enum name and is restored with valueOf in onViewCreated.
      filtersFragment.setArguments(BundleKt.bundleOf(new Pair[]{new Pair<>("ARG_MEDIA_PATH", str), new Pair<>("ARG_FRAGMENT_TYPE", filtersTab.name())}));
      return filtersFragment;
    }
  }

  public FiltersFragment() {
  }

  public final AdjustmentView getAdjustmentView() {
    return (AdjustmentView) this.adjustmentView$delegate.getValue();
  }

  public final FilterAdapter getAdapter() {
    return (FilterAdapter) this.adapter$delegate.getValue();
  }

  public final RecyclerView getRecyclerView() {
    return (RecyclerView) this.recyclerView$delegate.getValue();
  }

  public final FiltersViewModel getViewModel() {
    return (FiltersViewModel) this.viewModel$delegate.getValue();
  }

  public final void selectItem(FilterListItem filterListItem) {
    // Paid filters open the subscription screen and leave the selection, selectedFilter and the
    // callback untouched.
    if (!filterListItem.filter.isFree()) {
      startActivity(SubscriptionActivity.Companion.createIntent(requireContext()));
      return;
    }
    FilterListItem filterListItem2 = null;
    // Only the first marked item is cleared; tapping the already selected item clears it, marks it
    // again and still notifies the listener.
    Iterator<FilterListItem> it = getAdapter().getItems().iterator();
    while (true) {
      if (!it.hasNext()) {
        break;
      }
      FilterListItem next = it.next();
      if (next.isSelected) {
        filterListItem2 = next;
        break;
      }
    }
    FilterListItem filterListItem3 = filterListItem2;
    if (filterListItem3 != null) {
      filterListItem3.isSelected = false;
      updateItemSelection(getAdapter().getItems().indexOf(filterListItem3), false);
    }
    filterListItem.isSelected = true;
    // indexOf finds the item by equals; the item's own flag is set before its visible holder is
    // updated.
    updateItemSelection(getAdapter().getItems().indexOf(filterListItem), true);
    Filter filter = filterListItem.filter;
    this.selectedFilter = filter;
    FilterCallback filterCallback = this.listener;
    if (filterCallback != null) {
      filterCallback.onFilterSelected(filter);
    }
    updateAdjustmentVisibility();
  }

  public final void updateAdjustmentVisibility() {
    Filter filter = this.selectedFilter;
    // With no selection the view keeps its current visibility, which is GONE from creation until a
    // filter is chosen.
    if (filter == null) {
      return;
    }
    boolean z = true;
    // Shown only when the filter has metadata and allows adjustment; bind runs only in that case,
    // because it reads a metadata entry.
    boolean z2 = filter.hasMetadata() && filter.canAdjust();
    AdjustmentView adjustmentView = getAdjustmentView();
    if (!z2) {
      z = false;
    }
    // GONE also frees the section's height.
    adjustmentView.setVisibility(z ? View.VISIBLE : View.GONE);
    if (z2) {
      getAdjustmentView().bind(filter);
    }
  }

  public final void updateItemSelection(int i, boolean z) {
    // Only holders currently laid out are updated, since findViewHolderForAdapterPosition returns
    // null for other positions; the position may hold either holder type, so both are tried.
    RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(i);
    FilterAdapter.FilterViewHolder filterViewHolder = viewHolder instanceof FilterAdapter.FilterViewHolder ? (FilterAdapter.FilterViewHolder) viewHolder : null;
    if (filterViewHolder != null) {
      filterViewHolder.selectorView.setSelected(z);
    }
    RecyclerView.ViewHolder viewHolder2 = getRecyclerView().findViewHolderForAdapterPosition(i);
    FilterAdapter.EditorButtonViewHolder editorButtonViewHolder = viewHolder2 instanceof FilterAdapter.EditorButtonViewHolder ? (FilterAdapter.EditorButtonViewHolder) viewHolder2 : null;
    if (editorButtonViewHolder != null) {
      editorButtonViewHolder.itemView.setSelected(z);
    }
  }

  @Override
  public void onAttach(Context context) {
    FilterCallback filterCallback;
    Intrinsics.checkNotNullParameter(context, "context");
    super.onAttach(context);
    // Only a parent fragment is considered; the activity is never used as the callback.
    Fragment fragment = getParentFragment();
    if (fragment instanceof FilterCallback) {
        filterCallback = (FilterCallback) fragment;
    } else {
        filterCallback = null;
    }
    this.listener = filterCallback;
  }

  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
    // Returns the lazily built root, and its first access also creates the list and the adjustment
    // view.
    return (LinearLayout) this.rootLayout$delegate.getValue();
  }

  @Override
  public void onDetach() {
    this.listener = null;
    super.onDetach();
  }

  @Override
  public void onViewCreated(View view, Bundle bundle) {
    Intrinsics.checkNotNullParameter(view, "view");
    Bundle bundle1 = getArguments();
    String str = "";
    if (bundle1 != null) {
      String string = bundle1.getString("ARG_MEDIA_PATH");
      if (string != null) {
        str = string;
      }
    }
    this.mediaPath = str;
    Bundle bundle2 = getArguments();
    String string2 = bundle2 != null ? bundle2.getString("ARG_FRAGMENT_TYPE") : null;
    // An unknown name makes valueOf throw IllegalArgumentException; a missing argument falls back
    // to FILTERS.
    FiltersTab valueOf = string2 != null ? FiltersTab.valueOf(string2) : null;
    if (valueOf == null) {
      valueOf = FiltersTab.FILTERS;
    }
    this.fragmentType = valueOf;
    int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.filter_item_width);
    int integer = getResources().getInteger(R.integer.max_filters_visible);
    int dimensionPixelSize2 = this.fragmentType == FiltersTab.FILTERS ? getResources().getDimensionPixelSize(R.dimen.filter_margin) : 0;
    // Space left after the visible items, divided by 5 for the decoration. Example: screen 1080,
    // item width 180, 5 visible and margin 30 give 1080-900-30 = 150, so the spacing is 30.
    int f = (ContextUtils.getScreenWidth(requireActivity()) - (dimensionPixelSize * integer)) - dimensionPixelSize2;
    RecyclerView recyclerView = getRecyclerView();
    // 0 is horizontal orientation, not reversed.
    recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 0, false));
    // The lazy RecyclerView outlives view recreation, so old decorations are removed to keep the
    // spacing from stacking.
    while (recyclerView.getItemDecorationCount() > 0) {
      recyclerView.removeItemDecorationAt(0);
    }
    recyclerView.addItemDecoration(new EdgeSpacingDecoration(f / 5, true));
    recyclerView.setAdapter(getAdapter());
    FiltersViewModel viewModel = getViewModel();
    // Ordinal 0 subscribes the selecting observer to filtersLiveData and ordinal 1 the plain
    // observer to adjustFiltersLiveData; other tabs subscribe to nothing, and the view lifecycle
    // owner ends each subscription with the view.
    int ordinal = this.fragmentType.ordinal();
    if (ordinal != 0) {
      if (ordinal != 1) {
        return;
      }
      viewModel.adjustFiltersLiveData.observe(getViewLifecycleOwner(), new FilterObserver(this, 1));
      return;
    }
    viewModel.filtersLiveData.observe(getViewLifecycleOwner(), new FilterObserver(this, 0));
  }

  /**
   * Items start unselected. When the view model holds the filter, the item takes the held instance
   * with the same codeName; if contains matched by equals but no codeName matches,
   * NoSuchElementException is thrown.
   */
  public final FilterListItem createItem(Filter filter) {
    FilterListItem filterListItem = new FilterListItem(filter, false);
    if (getViewModel().filters.contains(filter)) {
      Iterator<Filter> it = getViewModel().filters.iterator();
      while (true) {
        if (!it.hasNext()) {
          throw new NoSuchElementException("Collection contains no element matching the predicate.");
        }
        Filter next = it.next();
        if (Intrinsics.areEqual(next.codeName(), filter.codeName())) {
          filterListItem.filter = next;
          break;
        }
      }
    }
    return filterListItem;
  }

  private final class ContainerCreator extends Lambda implements Function0 {
    public ContainerCreator() {
      super(0);
    }

    @Override
    public final Object invoke() {
      final FiltersFragment filtersFragment;
      filtersFragment = FiltersFragment.this;
      Companion companion = FiltersFragment.companion;

      LinearLayout linearLayout = new LinearLayout(filtersFragment.requireContext());
      linearLayout.setOrientation(LinearLayout.VERTICAL);
      linearLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
      // The order of addView puts the list above the adjustment section.
      linearLayout.addView(filtersFragment.getRecyclerView());
      linearLayout.addView(filtersFragment.getAdjustmentView());
      return linearLayout;
    }
  }

  private final class RecyclerCreator extends Lambda implements Function0 {
    public RecyclerCreator() {
      super(0);
    }

    @Override
    public final Object invoke() {
      final FiltersFragment filtersFragment;
      filtersFragment = FiltersFragment.this;
      Companion companion = FiltersFragment.companion;

      RecyclerView recyclerView = new RecyclerView(filtersFragment.requireContext());
      recyclerView.setId(R.id.rv_filters);
      recyclerView.setHasFixedSize(true);
      recyclerView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
      return recyclerView;
    }
  }

  private final class AdjustmentViewCreator extends Lambda implements Function0 {
    public AdjustmentViewCreator() {
      super(0);
    }

    @Override
    public final Object invoke() {
      final FiltersFragment filtersFragment;
      filtersFragment = FiltersFragment.this;
      Companion companion = FiltersFragment.companion;

      // Mask 6 defaults attrs and defStyleAttr; the section starts GONE with a fixed height and
      // sends slider values to the fragment through AdjustmentChangeListener.
      AdjustmentView adjustmentView = new AdjustmentView(filtersFragment.requireContext(), null, 0, 6, null);
      adjustmentView.setLayoutParams(new ViewGroup.LayoutParams(-1, ((Number) filtersFragment.adjustmentSectionHeight$delegate.getValue()).intValue()));
      adjustmentView.setVisibility(View.GONE);
      adjustmentView.setOnFilterAdjusted(new AdjustmentChangeListener(filtersFragment));
      return adjustmentView;
    }
  }

  private final class AdapterCreator extends Lambda implements Function0 {
    public AdapterCreator() {
      super(0);
    }

    @Override
    public final Object invoke() {
      FiltersFragment filtersFragment;
      filtersFragment = FiltersFragment.this;
      return new FilterAdapter(filtersFragment.requireContext(), filtersFragment.fragmentType, filtersFragment.mediaPath, new FilterClickReference(filtersFragment));
    }
  }

  private final class SectionHeightProvider extends Lambda implements Function0 {
    public SectionHeightProvider() {
      super(0);
    }

    @Override
    public final Object invoke() {
      // Fixed pixel height for the adjustment section, read once.
      return FiltersFragment.this.getResources().getDimensionPixelSize(R.dimen.filter_adjustment_section_height);
    }
  }
}
