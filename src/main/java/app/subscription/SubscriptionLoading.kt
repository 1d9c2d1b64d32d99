package app.subscription

import com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel
import product.Product2

/**
 * Loads the plans for the subscription the manager published: a subscriber's screen marks the
 * active plan, and no subscription (null) lists the plans to buy.
 */
fun SubscriptionViewModel.onActiveSubscriptionDetailsReceived(subscription: Product2?) {
    if (subscription != null) {
        launch { ActiveSubscriptionLoader(this, subscription).load() }
    } else {
        launch { NoSubscriptionLoader(this).load() }
    }
}

fun SubscriptionViewModel.onSubscriptionsReceived(subscriptions: List<Product2>) {
    launch { SubscriptionsReceivedUpdater(this, subscriptions).update() }
}
