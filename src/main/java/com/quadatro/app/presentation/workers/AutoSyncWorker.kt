/*
 * Runs a foreground WorkManager job that shows a sync notification and then waits until the
 * auto-sync manager's state flow reports that syncing is done; it does not sync anything itself.
 * Tapping the notification starts the splash screen in a fresh task.
 */
package com.quadatro.app.presentation.workers

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import androidx.core.app.TaskStackBuilder
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quadatro.app.R
import com.quadatro.app.data.remote.AutoSyncManager
import com.quadatro.app.presentation.scenes.splash.SplashActivity
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import app.work.sync.NotificationHelper

/**
 * Worker to synchronize local collections.
 */
class AutoSyncWorker(
    context: Context,
    params: WorkerParameters,
    private val autoSyncManager: AutoSyncManager
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Worker unique ID.
         */
        private val SYNC_COLLECTIONS_WORK_ID = AutoSyncWorker::class.hashCode()
    }

    override suspend fun doWork() = coroutineScope {
        val intent = Intent(applicationContext, SplashActivity::class.java)
        // NEW_TASK with CLEAR_TASK starts the splash screen in a new task and discards any
        // existing task for the app.
        intent.flags =
            FLAG_ACTIVITY_NEW_TASK or FLAG_ACTIVITY_CLEAR_TASK
        val pendingIntent = TaskStackBuilder.create(applicationContext).run {
            addNextIntent(intent)
            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        // The foreground notification is set before the wait, so the job runs as a foreground
        // service while it suspends.
        setForeground(
            NotificationHelper.instance.buildNotification(
                SYNC_COLLECTIONS_WORK_ID, R.string.sync_collections, applicationContext, pendingIntent
            )
        )
        // Suspends until the sync manager reports that syncing is done
        autoSyncManager.syncState.first { state -> state.isDone }
        // Success is returned only once a done state arrives; if the flow ends without one, first
        // throws and the work fails.
        Result.success()
    }
}
