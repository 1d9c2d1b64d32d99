/*
 * Wraps the given products in the Unsubscribed screen state and emits it on the view model's
 * subscriptions stream.
 */
package app.subscription

import product.Product2
import com.quadatro.app.presentation.scenes.subscription.SubscriptionScreenState
import com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel

class SubscriptionsReceivedUpdater(private val viewModel: SubscriptionViewModel, private val subscriptions: List<Product2>) {
    suspend fun update() {
        viewModel.subscriptions.emit(SubscriptionScreenState.Unsubscribed(subscriptions))
    }
}
