/*
 * Orders elements by ascending order index. Each element is cast to EditorItem, so any other
 * element type fails the cast.
 */
package app.layers;

import app.editor.items.EditorItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemOrderComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T t1, T t2) {
    return ComparisonsKt.compareValues(((EditorItem)t1).getOrderIndex(), ((EditorItem)t2).getOrderIndex());
  }
}
