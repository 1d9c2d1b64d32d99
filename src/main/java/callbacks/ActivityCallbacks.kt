package callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quadatro.app.R
import com.quadatro.app.presentation.scenes.gallery.GalleryActivity
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity

/**
 * Two screens' callbacks. The premium collection's paywall result: a subscription bought there
 * (RESULT_OK) unlocks the collection, so the screen closes with RESULT_OK; anything else leaves it
 * open. The gallery's tabs: the device's media first, then the photo search.
 */
class ActivityCallbacks private constructor(private val activity: Activity) :
    ActivityResultCallback<ActivityResult>, TabLayoutMediator.TabConfigurationStrategy {

    constructor(activity: PremiumCollectionActivity) : this(activity as Activity)

    constructor(activity: GalleryActivity) : this(activity as Activity)

    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(if (position == 0) R.string.gallery_tab_device else R.string.gallery_tab_search)
    }
}
