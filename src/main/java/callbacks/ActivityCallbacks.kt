package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity

/**
 * The premium collection's paywall result: a subscription bought there (RESULT_OK) unlocks the
 * collection, so the screen closes with RESULT_OK; anything else leaves it open.
 */
class ActivityCallbacks(private val activity: PremiumCollectionActivity) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }
}
