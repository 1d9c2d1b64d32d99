/*
 * Suspend contract for features with one sync call returning Unit.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FeaturesSyncer {
    Object sync(Continuation<? super Unit> continuation);
}
