/*
 * Orders FAQ entries by ascending getOrder value; passing anything that is not a FaqEntry makes
 * compare throw ClassCastException.
 */
package app.data.repository;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class FaqOrderComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((FaqRepository.FaqEntry) t).getOrder(), ((FaqRepository.FaqEntry) t2).getOrder());
    }
}
