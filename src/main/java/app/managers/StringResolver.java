/*
 * Contract for string lookups by key: synchronous local reads and one-argument formatting, suspend
 * loads and remote fetches, cache clearing, and an access-token getter.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StringResolver {

    String getAccessToken();

    Object loadString(String key, Continuation<? super String> continuation);

    Object clearCache(Continuation<? super Unit> continuation);

    String getLocalizedString(String key);

    String formatLocalized(String key,
            String argument);

    Object fetchRemoteString(String key, Continuation<? super String> continuation);
}
