/*
 * Casts both items to Product2 and compares their sortOrder with the arguments swapped.
 * compareValues ranks null lowest, so nulls sort last.
 */
package app.util.sort;

import product.Product2;

import java.util.Comparator;

public final class StickerRankComparator<T> implements Comparator<T> {
    // Orders by descending sort order.
    @Override
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Product2) t2).sortOrder, ((Product2) t).sortOrder);
    }
}
