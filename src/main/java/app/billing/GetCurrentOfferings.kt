package app.billing

import com.revenuecat.purchases.Package

class GetCurrentOfferings(
    private val manager: RevenueCatBillingManager,
    private val packages: List<Package>
) {
    /**
     * Reinserts the same packages on every call, since the list is fixed at construction.
     */
    suspend operator fun invoke() =
        manager.insertBillingsFromPackages(packages)
}
