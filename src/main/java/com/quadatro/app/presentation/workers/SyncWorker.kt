/*
 * Runs a collection sync as a foreground WorkManager job. It authenticates, asks the update
 * tracker whether anything has changed, and syncs only when something has. Any exception along the
 * way ends the work as failed, and nothing is logged.
 */
package com.quadatro.app.presentation.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quadatro.app.R
import app.managers.ManagerRegistry
import app.managers.TablesUpdateTracker
import app.managers.sync
import app.work.sync.NotificationHelper

/**
 * Worker to synchronize collections.
 */
class SyncWorker(
    context: Context,
    params: WorkerParameters,
    private val syncManager: ManagerRegistry,
    private val syncChecker: TablesUpdateTracker
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Worker unique ID.
         */
        private val notificationId = SyncWorker::class.hashCode()
    }

    override suspend fun doWork() = try {
        setForeground(
            NotificationHelper.instance.buildNotification(
                notificationId,
                R.string.sync_collections,
                applicationContext,
                null
            )
        )
        // Authenticate...
        syncManager.authenticationManager.authenticate()
        // Check if there is something to sync...
        val updateStatus = syncChecker.fetchUpdateStatus()
        // When there is nothing to sync, the worker still reaches success, so a run with no
        // changes does not count as a failure.
        if (updateStatus.isSomethingToSync) {
            // Sync using the fetched update status
            syncManager.sync(updateStatus)
        }
        Result.success()
    } catch (e: Exception) {
        Result.failure()
    }
}
