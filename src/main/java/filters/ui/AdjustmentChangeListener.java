/*
 * Forwards slider values from the adjustment view to the fragment's callback. Each int value goes
 * to the listener's onAdjusted along with the fragment's current selectedFilter, and the value is
 * dropped when no filter is selected or no listener is attached.
 */
package filters.ui;

import kotlin.jvm.functions.Function1;

import com.quadatro.filters.model.Filter;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

public final class AdjustmentChangeListener extends Lambda implements Function1 {
  public final FiltersFragment fragment;

  public AdjustmentChangeListener(FiltersFragment filtersFragment) {
    super(1);
    this.fragment = filtersFragment;
  }

  @Override
  public Object invoke(Object obj) {
    Filter filter;
    int intValue = ((Number) obj).intValue();
    FiltersFragment filtersFragment = this.fragment;
    if (!(filtersFragment.selectedFilter == null || (filter = filtersFragment.selectedFilter) == null)) {
      FilterCallback filterCallback = filtersFragment.listener;
      if (filterCallback != null) {
        filterCallback.onAdjusted(filter, intValue);
      }
    }
    return Unit.INSTANCE;
  }
}
