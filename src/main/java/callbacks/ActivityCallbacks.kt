package callbacks

import android.app.Activity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quadatro.app.R

/** Names the gallery's two tabs: the device's media first, then the photo search. */
class ActivityCallbacks(private val activity: Activity) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = activity.getString(if (position == 0) R.string.gallery_tab_device else R.string.gallery_tab_search)
    }
}
