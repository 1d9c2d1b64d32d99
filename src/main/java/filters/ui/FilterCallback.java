/*
 * Receives filter selection and slider adjustment events from the filters list.
 */
package filters.ui;

import com.quadatro.filters.model.Filter;

public interface FilterCallback {
  void onFilterSelected(Filter filter);
  void onAdjusted(Filter filter, int value);
}
