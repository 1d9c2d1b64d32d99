/*
 * Suspend contract for colors with one sync call returning Unit.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ColorsSyncer {
    Object sync(Continuation<? super Unit> continuation);
}
