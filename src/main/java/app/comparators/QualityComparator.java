package app.comparators;

import app.sharing.ExportTarget;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Orders export targets by ascending {@code position}.
 *
 * @param <T> target type
 */
public final class QualityComparator<T> implements Comparator<T> {

    /**
     * Casts both arguments to ExportTarget, so any other element type throws ClassCastException.
     */
    @Override
    public final int compare(T a, T b) {
        var lhs = ((ExportTarget) a).position;
        var rhs = ((ExportTarget) b).position;
        return ComparisonsKt.compareValues(lhs, rhs);
    }
}
