/*
 * Decides whether to offer a flexible Play in-app update and logs update events. On construction
 * it launches a coroutine in its own scope that fetches the "app_updates" config and sets two
 * flags: whether the in-app updater is enabled and the urgent flag. checkForUpdate reads the first
 * flag and trackEvent reads the second. Calls made before the config arrives see the initial
 * values: enabled, and flag 0.
 */
package app.update

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import timber.log.Timber
import app.model.Config2 as Config
import app.templatelayout.Serializer
import app.templatelayout.deserialize
import app.usecase.config.GetConfigUseCase
import analytics.LogAppUpdate
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.quadatro.app.domain.model.AppUpdates
import com.quadatro.app.domain.model.Updates
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import ui2.BaseActivity

class AppUpdater(
    context: Context,
    private val analyticsManager: AnalyticsManager,
    private val jsonSerializer: Serializer,
    private val dispatcher: CoroutineDispatcher,
    getConfigUseCase: GetConfigUseCase
) : CoroutineScope {

    @JvmField val appUpdateManager: AppUpdateManager = AppUpdateManagerFactory.create(context)
    @JvmField var updateListener: UpdateStateListener? = null

    /**
     * Holds either 1 or defaultFlag (0).
     */
    private var urgentUpdateRequired = defaultFlag

    private var inAppUpdaterEnabled = true

    private val job: Job = Job()
    /**
     * Each read builds a new context around the single job, and ExceptionLogger logs uncaught
     * exceptions from coroutines launched here.
     */
    override val coroutineContext: CoroutineContext
        get() = job + dispatcher + ExceptionLogger()

    init {
        launch {
            // On failure the flags keep their initial values.
            val result = getConfigUseCase.invoke("app_updates")
            result.fold(
                { Timber.e("Failed fetching the config: app_updates, ${it.exception.message}") },
                { config: Config -> handleFirebaseConfig(config) }
            )
        }
    }

    fun trackEvent(event: String, vCode: Int) {
        // The event is logged only when vCode equals the flag. After an urgent config only vCode 1
        // logs; otherwise only vCode 0 logs. The logging runs in the analytics manager's scope on
        // its dispatcher.
        if (urgentUpdateRequired == vCode) analyticsManager.launch(analyticsManager.dispatcher) {
            LogAppUpdate(analyticsManager, event, null).invokeSuspend(Unit)
        }
    }

    /**
     * Asks the update manager for the update info. When a flexible update is available the status
     * view shows, and a click on it starts the flow (FlexibleUpdateClickListener). A failed request
     * is logged.
     */
    fun checkForUpdate(activity: BaseActivity, statusView: AppCompatTextView) {
        // When the config disabled the updater, nothing is requested and the status view is left
        // untouched.
        if (!inAppUpdaterEnabled) return
        val info = appUpdateManager.appUpdateInfo
        info.addOnSuccessListener {
            // Both conditions must hold. The view is never hidden here.
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && it.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                statusView.visibility = View.VISIBLE
                statusView.setOnClickListener(FlexibleUpdateClickListener(this, info, activity, statusView))
            }
        }
        info.addOnFailureListener { Timber.e("Failed checking the app update info: ${it.message}") }
    }

    private fun handleFirebaseConfig(config: Config) {
        val updates = when {
            // Null or empty content falls back to Updates.DEFAULT_UPDATES.
            config.content.isNullOrEmpty() -> Updates.DEFAULT_UPDATES
            else -> jsonSerializer.deserialize<AppUpdates>(config.content).android
        }
        // The config's value replaces the initial true. In the next step a lastUrgentUpdateVCode
        // of 42 gives 1, while 41 or less gives defaultFlag.
        inAppUpdaterEnabled = updates.inAppUpdaterEnabled
        // 1 when the last urgent update is newer than version code 41
        urgentUpdateRequired =
            if (41 < updates.lastUrgentUpdateVCode) 1
            else defaultFlag
    }

    /**
     * Registered under the CoroutineExceptionHandler key, so the scope's coroutines hand it their
     * uncaught exceptions.
     */
    private class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }

    companion object {
        /**
         * This is both the initial value and the non-urgent value of urgentUpdateRequired.
         */
        const val defaultFlag = 0
    }
}
