/*
 * Pushes filter lists from the view model into the fragment's adapter, with the behaviour chosen
 * by variant. Both branches map each Filter through the fragment's createItem. Variant 0 also
 * marks items as selected, records the first selected filter on the fragment, scrolls to it and
 * refreshes the adjustment section. Every other variant only rebuilds the items, which stay
 * unselected.
 */
package filters.ui;

import kotlin.collections.CollectionsKt;

import com.quadatro.filters.model.Filter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class FilterObserver implements Observer {
  /**
   * 0 selects the marking branch and any other value takes the default branch; the fragment passes
   * 0 or 1.
   */
  public final int variant;
  public final FiltersFragment owner;

  public FilterObserver(FiltersFragment filtersFragment, int i) {
    this.variant = i;
    this.owner = filtersFragment;
  }

  @Override
  public final void onChanged(Object obj) {
    switch (this.variant) {
      case 0:
        FiltersFragment this$0 = this.owner;
        Iterable collection = (List) obj;
        FiltersFragment.Companion companion = FiltersFragment.companion;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(collection, "it");
        FilterAdapter adapter = this$0.getAdapter();
        Iterable<Filter> collection2 = collection;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection2, 10));
        for (Filter filter : collection2) {
          FilterListItem createItem = this$0.createItem(filter);
          // An item is selected when the view model already holds its filter, or when it is the
          // default filter and the view model holds none.
          boolean z = true;
          if (!this$0.getViewModel().filters.contains(filter)) {
            if (!(filter.isDefault() && this$0.getViewModel().filters.isEmpty())) {
              z = false;
            }
          }
          createItem.isSelected = z;
          arrayList.add(createItem);
        }
        adapter.setItems(arrayList);
        // Only the first selected item counts. Example: items [A, B*, C*] give index 1, so B
        // becomes selectedFilter and the list scrolls to position 1.
        Iterator<FilterListItem> iterator = this$0.getAdapter().getItems().iterator();
        int i = 0;
        while (true) {
          if (!iterator.hasNext()) {
            i = -1;
            break;
          } else if (iterator.next().isSelected) {
            break;
          } else {
            i++;
          }
        }
        // With no selected item, selectedFilter and the adjustment section keep their previous
        // state.
        if (i >= 0) {
          // Uses the item's filter, which createItem may have swapped for the instance held by the
          // view model.
          this$0.selectedFilter = this$0.getAdapter().getItems().get(i).filter;
          this$0.getRecyclerView().scrollToPosition(i);
          this$0.updateAdjustmentVisibility();
          return;
        }
        return;
      default:
        FiltersFragment this$02 = this.owner;
        Iterable collection3 = (List) obj;
        Intrinsics.checkNotNullParameter(this$02, "this$0");
        Intrinsics.checkNotNullExpressionValue(collection3, "it");
        FilterAdapter adapter2 = this$02.getAdapter();
        Iterable<Filter> collection4 = collection3;
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(collection4, 10));
        for (Filter filter2 : collection4) {
          arrayList2.add(this$02.createItem(filter2));
        }
        adapter2.setItems(arrayList2);
        return;
    }
  }
}
