/*
 * Turns the FilterType enum into Filter models, either all of them or only one group's, always
 * sorted by constant name. Each Filter gets a fresh empty LinkedHashMap when its type can be
 * adjusted, or null when it cannot, plus the type's free flag.
 */
package app.data.repository;

import com.quadatro.filters.model.Filter;
import com.quadatro.filters.model.FilterType;
import com.quadatro.filters.model.FiltersGroup;

import app.repository.FiltersRepository;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

public final class FilterRepository implements FiltersRepository {
    @Override
    public List<Filter> getFilters() {
        List<FilterType> sorted = ArraysKt.sortedWith(FilterType.values(), new FilterNameComparator());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        for (FilterType filterType : sorted) {
            // A new map is made per call, so separate lists never share adjustment state.
            arrayList.add(new Filter(filterType, filterType.canAdjust() ? new LinkedHashMap() : null, filterType.isFree()));
        }
        return arrayList;
    }

    @Override
    public List<Filter> getFiltersByGroup(FiltersGroup group) {
        FilterType[] values = FilterType.values();
        ArrayList arrayList = new ArrayList();
        for (FilterType filterType : values) {
            // Reference equality suffices for enum constants; a group with no matching types
            // yields an empty list.
            if (filterType.getGroup() == group) {
                arrayList.add(filterType);
            }
        }
        List sorted = CollectionsKt.sortedWith(arrayList, new FilterGroupNameComparator());
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
        Iterator it = sorted.iterator();
        while (it.hasNext()) {
            FilterType filterType2 = (FilterType) it.next();
            arrayList2.add(new Filter(filterType2, filterType2.canAdjust() ? new LinkedHashMap() : null, filterType2.isFree()));
        }
        return arrayList2;
    }
}
