/*
 * Row model for the filters list that pairs a filter with whether it is selected, compared by
 * value on both fields.
 */
package filters.ui;

import com.quadatro.filters.model.Filter;

import kotlin.jvm.internal.Intrinsics;

public final class FilterListItem {
    public FilterListItem(Filter filter, boolean isSelected) {
        // A null filter throws at construction, which lets hashCode call filter.hashCode without a
        // null check.
        Intrinsics.checkNotNullParameter(filter, "filter");
        this.filter = filter;
        this.isSelected = isSelected;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterListItem)) {
            return false;
        }
        FilterListItem filterListItem = (FilterListItem) obj;
        if (!Intrinsics.areEqual(this.filter, filterListItem.filter)) {
            return false;
        }
        return this.isSelected == filterListItem.isSelected;
    }

    @Override
    public int hashCode() {
        // For example, a filter hash of 10 that is selected gives 10*31 + 1 = 311, and unselected
        // gives 310.
        int hashCode = this.filter.hashCode() * 31;
        int selected = this.isSelected ? 1 : 0;
        return hashCode + (selected != 0 ? 1 : selected);
    }

    @Override
    public String toString() {
        return "FilterListItem(filter=" + this.filter + ", isSelected=" + this.isSelected + ')';
    }

    /**
     * Both fields are mutable and feed equals and hashCode, so changing one while the item sits in
     * a hashed collection changes its hash.
     */
    public boolean isSelected;

    public Filter filter;
}
