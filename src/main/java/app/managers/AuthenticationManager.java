/*
 * Suspend contract whose single authenticate call completes with Unit.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface AuthenticationManager {
    Object authenticate(Continuation<? super Unit> continuation);
}
