package app.subscription

import com.quadatro.app.presentation.scenes.subscription.SubscriptionScreenState
import com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel
import product.Product2

/** Publishes the screen state of a subscriber: the active plan among the fetched ones. */
fun ActiveSubscriptionUpdate(
    viewModel: SubscriptionViewModel,
    subscription: Product2,
    subscriptions: List<Product2>
): suspend () -> Unit = {
    viewModel.subscriptions.emit(SubscriptionScreenState.Subscribed(subscription, subscriptions))
}
