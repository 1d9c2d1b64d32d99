package app.presentation.splash

import android.content.Intent
import com.quadatro.app.presentation.scenes.splash.SplashActivity
import kotlinx.coroutines.delay

class OpenHomeScreenCoroutine constructor(
    val activity: SplashActivity,
    val intent: Intent
) {
    suspend operator fun invoke() {
        val delayDuration = activity.animationDuration.value
        // Waits out the splash animation in milliseconds; finishing afterwards keeps Back from
        // returning to the splash.
        delay(timeMillis = delayDuration)
        activity.startActivity(intent)
        activity.finish()
    }
}
