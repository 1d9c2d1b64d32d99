/*
 * Downloads app assets as a foreground WorkManager job with its own notification. Any exception is
 * logged and recorded in Crashlytics, and the work then ends as failed rather than being retried.
 */
package com.quadatro.app.presentation.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.quadatro.app.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import app.managers.StringResolver
import app.work.sync.NotificationHelper

/**
 * Worker to download assets.
 */
class DownloadAssetsWorker(
    context: Context,
    params: WorkerParameters,
    private val storageManager: StringResolver
) : CoroutineWorker(context, params) {

    companion object {
        /**
         * Worker unique ID.
         */
        private val notificationId = DownloadAssetsWorker::class.hashCode()
    }

    /**
     * The try expression yields the Result directly, so the catch covers the notification setup as
     * well as the download.
     */
    override suspend fun doWork(): Result = try {
        setForeground(
            NotificationHelper.instance.buildNotification(
                notificationId,
                R.string.download_assets,
                applicationContext,
                null
            )
        )

        storageManager.downloadAssets()

        Result.success()
    } catch (e: Exception) {
        Timber.e(e)
        FirebaseCrashlytics.getInstance().recordException(e)

        Result.failure()
    }
}
