/*
 * Launches a coroutine that stores each non-subscription transaction as a PurchaseRecord holding
 * only product id and purchase time, with its other fields left at their defaults.
 */
package app.billing

import app.billing.PurchaseRecord
import com.revenuecat.purchases.models.Transaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.updateNonSubscriptionTransactionsAsync(transactions: List<Transaction>, manager: RevenueCatBillingManager) = launch {
    val items = transactions.map {
        PurchaseRecord(
                productId = it.productId,
                purchaseTime = it.purchaseDate.time
        )
    }
    manager.billingRepository.insertColorPalettes(items)
}
