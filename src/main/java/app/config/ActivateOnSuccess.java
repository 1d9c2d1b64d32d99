/*
 * Passes a fixed config on as a completed task once an earlier task succeeds, and when the
 * activate flag is set it first stores that same completed task on the cache client; the earlier
 * result is discarded.
 */
package app.config;

import java.util.Objects;

import z9.SuccessContinuation;
import z9.Task;
import z9.Tasks;

public final class ActivateOnSuccess implements SuccessContinuation {
    public final com.google.firebase.remoteconfig.internal.a_2 cacheClient;
    public final boolean activate;
    public final com.google.firebase.remoteconfig.internal.b_2 config;

    public ActivateOnSuccess(com.google.firebase.remoteconfig.internal.a_2 cacheClient, boolean activate,
            com.google.firebase.remoteconfig.internal.b_2 config) {
        this.cacheClient = cacheClient;
        this.activate = activate;
        this.config = config;
    }

    @Override
    public final Task then(Object result) {
        com.google.firebase.remoteconfig.internal.a_2 cacheClient = this.cacheClient;
        boolean activate = this.activate;
        com.google.firebase.remoteconfig.internal.b_2 config = this.config;

        // The earlier result must be null or a Void, or this cast throws ClassCastException.
        Void unused = (Void) result;
        Objects.requireNonNull(cacheClient);
        if (activate) {
            // Locking on the client keeps this write in order with any other block synchronized on
            // the same object.
            synchronized (cacheClient) {
                cacheClient.c = Tasks.forResult(config);
            }
        }
        return Tasks.forResult(config);
    }
}
