/*
 * Contract to start and stop table syncing, observe TablesUpdateStatus as a Flow, and fetch one
 * status through a suspend call.
 */
package app.managers;

import com.quadatro.app.data.utils.TablesUpdateStatus;

import kotlin.coroutines.Continuation;

public interface TablesUpdateTracker {

    void startSync();

    void stopSync();

    kotlinx.coroutines.flow.Flow<TablesUpdateStatus> statusFlow();

    /**
     * Fetches db tables status
     */
    Object fetchUpdateStatus(Continuation<? super TablesUpdateStatus> continuation);

}
