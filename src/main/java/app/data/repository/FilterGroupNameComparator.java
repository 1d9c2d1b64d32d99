/*
 * Orders filter types by enum constant name using case-sensitive String comparison; any other
 * element type causes ClassCastException.
 */
package app.data.repository;

import com.quadatro.filters.model.FilterType;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class FilterGroupNameComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((FilterType) t).name(), ((FilterType) t2).name());
    }
}
