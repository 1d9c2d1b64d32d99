/*
 * Suspend contract for textures with one sync call returning Unit.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TexturesSyncer {
    Object sync(Continuation<? super Unit> continuation);
}
