/*
 * Stateless one-argument predicate, shared through INSTANCE, that tells whether an item is a
 * HomeItem.ItemWrapper.
 */
package app.home.coroutines;

import app.home.HomeItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PostItemPredicate extends Lambda implements Function1 {
    public static final PostItemPredicate INSTANCE;

    static {
        PostItemPredicate instance = new PostItemPredicate();
        INSTANCE = instance;
    }

    public PostItemPredicate() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Returns a boxed Boolean. A null argument yields false because instanceof fails on null.
        return obj instanceof HomeItem.ItemWrapper;
    }
}
