/*
 * Suspend contract for stickers with one sync call returning Unit.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StickersSyncer {
    Object sync(Continuation<? super Unit> continuation);
}
