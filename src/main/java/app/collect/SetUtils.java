/*
 * Picks a set representation by size: the given set itself for two or more elements, a singleton
 * for one, and a shared constant for none.
 */
package app.collect;

import java.util.Set;

public class SetUtils extends SingletonSets {
    @SuppressWarnings("unchecked")
    public static final <T> Set<T> compactSet(Set<? extends T> set) {
        int size = set.size();
        if (size != 0) {
            if (size != 1) {
                return (Set<T>) set;
            }
            return SingletonSets.singletonSet(set.iterator().next());
        }
        return (Set) el.v_2.o;
    }
}
