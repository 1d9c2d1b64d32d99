package app.subscription

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import product.Product2

/** The subscription state as premium gates read it: premium while the subscription is purchased. */
data class SubscriptionStatus(@JvmField val product: Product2?) {
    @JvmField
    val isPremium: Boolean = product?.isPurchased == true
}

/** The premium state of each subscription the manager publishes. */
fun subscriptionStatusOf(subscriptionsState: Flow<Product2?>): Flow<SubscriptionStatus> =
    subscriptionsState.map { SubscriptionStatus(it) }
