package app.subscription

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity

/** After a restore, reloads the plans for the subscription the manager now publishes. */
class RestoreProductsResultListener(private val activity: SubscriptionActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        activity.viewModel.onActiveSubscriptionDetailsReceived(activity.subscriptionManager.subscriptionsState.value)
    }
}
