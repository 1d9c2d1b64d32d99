/*
 * Suspend contract for products with one sync call returning Unit.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ProductsSyncer {
    Object sync(Continuation<? super Unit> continuation);
}
