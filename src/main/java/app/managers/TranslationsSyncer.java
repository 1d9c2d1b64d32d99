/*
 * Suspend contract for translations with one sync call returning Unit.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TranslationsSyncer {
    Object sync(Continuation<? super Unit> continuation);
}
