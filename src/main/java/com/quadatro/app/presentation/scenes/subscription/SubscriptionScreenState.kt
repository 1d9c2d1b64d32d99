package com.quadatro.app.presentation.scenes.subscription

import product.Product2

/** What the subscription screen shows: the plans, and the active one when there is a subscription. */
sealed class SubscriptionScreenState {
    abstract val products: List<Product2>

    /** [product] is the active subscription; [products] are the plans it may be upgraded to. */
    data class Subscribed(val product: Product2, override val products: List<Product2>) : SubscriptionScreenState()

    data class Unsubscribed(override val products: List<Product2>) : SubscriptionScreenState()
}
