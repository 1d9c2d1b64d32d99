/*
 * Wraps one element in the immutable one-element set from Collections.singleton.
 */
package app.collect;

import java.util.Collections;
import java.util.Set;

public class SingletonSets {
    public static final <T> Set<T> singletonSet(T element) {
        Set<T> singleton = Collections.singleton(element);
        return singleton;
    }
}
