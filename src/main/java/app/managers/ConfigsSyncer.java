/*
 * Suspend contract for configs with one sync call returning Unit.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConfigsSyncer {
    Object sync(Continuation<? super Unit> continuation);
}
