/*
 * Syncs a set of tables by launching each flagged manager's sync as a concurrent job and
 * suspending until every launched job finishes. A performance trace named sync_collections
 * brackets the whole run. The extension functions create a coroutineScope for this, so callers
 * just suspend on them.
 */
package app.managers

import timber.log.Timber
import com.quadatro.app.data.utils.TablesUpdateStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class SyncWithOnlineDbCoroutine(
    private val syncManager: ManagerRegistry,
    private val status: TablesUpdateStatus
) {
    /**
     * Jobs are launched as children of the given scope, so cancelling that scope also cancels any
     * table syncs still running.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        // The trace starts before any job launches and stops only after the join, so it covers the
        // slowest table sync.
        syncManager.performanceTracer.start("sync_collections")

        Timber.d("Sync started")
        // Each table flagged for update is synced in its own job; all jobs are awaited before finishing
        val syncJobs = mutableListOf<Job>()

        // Each flag is read once, at launch time; with no flags set, no job starts.
        if (status.shouldUpdateCollections) {
            syncJobs += scope.launch {
                syncManager.collectionsManager.sync()
            }
        }

        if (status.shouldUpdateColors) {
            syncJobs += scope.launch {
                syncManager.colorsManager.sync()
            }
        }

        if (status.shouldUpdateTextures) {
            syncJobs += scope.launch {
                syncManager.texturesManager.sync()
            }
        }

        if (status.shouldUpdateConfigs) {
            syncJobs += scope.launch {
                syncManager.configsManager.sync()
            }
        }

        if (status.shouldUpdateFeatures) {
            syncJobs += scope.launch {
                syncManager.featuresManager.sync()
            }
        }

        if (status.shouldUpdateProducts) {
            syncJobs += scope.launch {
                syncManager.productsManager.sync()
            }
        }

        if (status.shouldUpdateStickers) {
            syncJobs += scope.launch {
                syncManager.stickersManager.sync()
            }
        }

        if (status.shouldUpdateTranslations) {
            syncJobs += scope.launch {
                syncManager.translationsManager.sync()
            }
        }

        // The guard skips the join when nothing was launched.
        if (syncJobs.isNotEmpty()) joinAll(*syncJobs.toTypedArray())

        syncManager.performanceTracer.stop("sync_collections")
        Timber.d("Sync started")
    }
}

/**
 * Syncs every table the status flags, each in its own job, and returns when all have finished.
 */
suspend fun ManagerRegistry.syncWithOnlineDb(status: TablesUpdateStatus) {
    // Under coroutineScope, a failing table sync cancels its sibling jobs and the exception
    // propagates to the caller.
    kotlinx.coroutines.coroutineScope { SyncWithOnlineDbCoroutine(this@syncWithOnlineDb, status)(this) }
}

/** The name the daily sync worker uses for syncWithOnlineDb. */
suspend fun ManagerRegistry.sync(status: TablesUpdateStatus) = syncWithOnlineDb(status)
