/*
 * Turns every entitlement in the map into a PurchaseRecord, keeping map order, then stores the
 * whole list with one insertColorPalettes call on the manager's billing repository.
 */
package app.billing

import app.billing.PurchaseRecord
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.PeriodType

suspend fun updateEntitlements(entitlements: Map<String, EntitlementInfo>, manager: RevenueCatBillingManager) {
    val items = mutableListOf<PurchaseRecord>()
    entitlements.forEach { entitlement ->
        val itemData = entitlement.value
        items.add(
                PurchaseRecord(
                        productId = itemData.productIdentifier,
                        purchaseTime = itemData.latestPurchaseDate.time,
                        isActive = itemData.isActive,
                        expirationTime = itemData.expirationDate?.time ?: -1,
                        isInTrial = itemData.periodType == PeriodType.TRIAL
                )
        )
    }
    manager.billingRepository.insertColorPalettes(items)
}
