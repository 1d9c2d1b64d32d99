/*
 * Waits for the splash activity's animation duration, then opens the given intent and closes the
 * splash. The two-argument invoke lets the object act as a coroutine block by starting the suspend
 * invoke with the supplied continuation.
 */
package app.presentation.splash

import android.content.Intent
import com.quadatro.app.presentation.scenes.splash.SplashActivity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class OpenHomeScreenCoroutine constructor(
    val activity: SplashActivity,
    val intent: Intent,
    completion: Continuation<*>?
) : (CoroutineScope, Continuation<Unit>) -> Any? {
    /** The launch block SplashActivity.navigateToHomeIfReady hands to the lifecycle scope. */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { invoke() }.startCoroutineUninterceptedOrReturn(continuation)

    suspend operator fun invoke() {
        // The cast fails if animationDuration holds null or a non-Long value.
        val delayDuration = activity.animationDuration.value as Long
        delay(timeMillis = delayDuration)
        activity.startActivity(intent)
        // Finishing after startActivity keeps the splash screen out of the back stack.
        activity.finish()
    }
}
