/*
 * Turns every package of every offering in the map into a ProductDetailsInfo and hands the whole
 * list to the billing repository in one call.
 */
package app.billing

import com.revenuecat.purchases.Offering
import kotlinx.coroutines.CoroutineScope

/** Stores the store details of every package of the given offerings. */
class InsertProductInfoCacheCoroutine(
    private val offerings: Map<String, Offering>,
    private val manager: RevenueCatBillingManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val details = offerings.values.flatMap { it.availablePackages }.map {
            // Every entry gets the type "subscription", whatever the package is.
            ProductDetailsInfo(it.product.sku, "subscription", it.product.price, it.product.originalJson)
        }
        manager.billingRepository.insertColorGroups(details)
    }
}
