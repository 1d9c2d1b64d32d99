/*
 * Keeps local tables synced with the online database while the app is in the foreground and the
 * network is up. On construction it registers on the main dispatcher as a process lifecycle
 * observer and a network listener, and network callbacks only set a state flow. On resume a job
 * collects that flow: a connect authenticates, replaces any running sync collection with a new one
 * over the tracker's status flow, then starts the tracker; a disconnect stops both and reports
 * DONE. Pause cancels the network collector, and syncState replays the latest status to new
 * collectors.
 */
package com.quadatro.app.data.remote

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.quadatro.app.data.utils.TablesUpdateStatus
import app.network2.NetworkState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.lifecycle.LifecycleObserver
import timber.log.Timber
import app.managers.ManagerRegistry
import app.managers.TablesUpdateTracker
import app.managers.syncWithOnlineDb

class AutoSyncManager(
    connectivityProvider: NetworkState,
    private val syncManager: ManagerRegistry,
    private val syncChecker: TablesUpdateTracker,
    mainDispatcher: CoroutineDispatcher,
    private val dispatcher: CoroutineDispatcher
) : CoroutineScope, NetworkState.Listener, LifecycleObserver {

    /**
     * A supervisor parent, so a failed child collection does not cancel the scope or its other
     * children.
     */
    private val job = SupervisorJob()

    val syncState = MutableSharedFlow<SyncStatus>(replay = 1)

    /**
     * Equal values are conflated, so repeated callbacks with the same connectivity trigger no new
     * sync; starting at false means the first collection on resume runs the disconnect branch.
     */
    private val networkConnected = MutableStateFlow(value = false)
    private var networkJob: Job? = null

    private var syncJob: Job? = null

    init {
        launch(mainDispatcher) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@AutoSyncManager)
            connectivityProvider.addListener(this@AutoSyncManager)
        }
    }

    override fun onStateChanged(
        state: NetworkState.State
    ) {
        // Both connected variants defer to isConnected(), so a connected state can still store
        // false.
        when (state) {
            is NetworkState.State.Disconnected -> { networkConnected.value = false }
            is NetworkState.State.Connected.ConnectedCapabilities, is NetworkState.State.Connected.ConnectedLegacy -> { networkConnected.value = state.isConnected() }
        }
    }

    // Built on every access, with a handler that logs uncaught failures.
    override val coroutineContext: CoroutineContext
        get() = job + dispatcher + LoggingExceptionHandler()

    private suspend fun onNetworkConnectionStateChanged(connected: Boolean) {
        if (connected) {
            syncManager.authenticationManager.authenticate()
            // Waits for the previous collection to finish cancelling, so two sync collections
            // never run at once.
            stopListenToConfigsChanges()
            syncJob = syncChecker.statusFlow()
                .onEach(::performSync)
                .flowOn(dispatcher)
                .launchIn(this)
            syncChecker.startSync()
        } else {
            syncChecker.stopSync()
            stopListenToConfigsChanges()
            syncState.emit(SyncStatus.DONE)
        }
    }

    private suspend fun performSync(status: TablesUpdateStatus) {
        try {
            // An empty status still emits DONE, so observers leave any waiting state.
            if (!status.isSomethingToSync) {
                syncState.emit(SyncStatus.DONE)
                return
            }
            syncState.emit(SyncStatus.SYNC)
            syncManager.syncWithOnlineDb(status)
            syncState.emit(SyncStatus.DONE)
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Exception) {
            // A failure is counted and its trace stopped; the exception is caught here, so the
            // collection goes on with the next status.
            syncManager.performanceTracer.incrementMetric(
                "sync_collections",
                "sync_collections_error_counter"
            )
            syncManager.performanceTracer.stopTrace("sync_collections")
            syncState.emit(SyncStatus.ERROR)
        }
    }

    private class LoggingExceptionHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(
        CoroutineExceptionHandler
    ) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }

    suspend fun stopListenToConfigsChanges() {
        syncJob?.cancelAndJoin()
        syncJob = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onApplicationResumed() {
        // Each resume starts a fresh collector that immediately receives the current connectivity
        // value.
        networkJob = networkConnected
            .onEach(::onNetworkConnectionStateChanged)
            .launchIn(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onApplicationPaused() {
        // The sync collection lives in the manager's scope, not under this job, so it keeps
        // running after pause until a disconnect is handled.
        networkJob?.cancel()
        networkJob = null
    }
}
