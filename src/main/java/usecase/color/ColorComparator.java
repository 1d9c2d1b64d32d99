/*
 * Orders Color2 items by ascending index; the casts throw for any other type.
 */
package usecase.color;

import app.model.Color2;

import java.util.Comparator;

public final class ColorComparator<T> implements Comparator<T> {
    public final int compare(T t, T t2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((Color2)t).index, ((Color2)t2).index);
    }
}
