/*
 * Refreshes stored purchases from a PurchaserInfo, updating entitlements and one-time transactions
 * only when each is non-empty, and returns after both finish; PurchaseInfoUpdateCoroutine runs
 * this as a suspend lambda.
 */
package app.billing

import com.revenuecat.purchases.PurchaserInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

suspend fun updatePurchaseInfo(info: PurchaserInfo, manager: RevenueCatBillingManager) {
    var offeringsJob: Job? = null
    var transactionsJob: Job? = null

    // All entitlements are stored here, inactive ones included.
    if (info.entitlements.all.isNotEmpty()) {
        offeringsJob = manager.updateEntitlementsAsync(info.entitlements.all)
    }

    if (info.nonSubscriptionTransactions.isNotEmpty()) {
        // coroutineScope waits for its launched child, so the transactions insert is finished at
        // this point.
        transactionsJob = coroutineScope {
            updateNonSubscriptionTransactionsAsync(info.nonSubscriptionTransactions, manager)
        }
    }

    offeringsJob?.join()
    transactionsJob?.join()
}

/** The launched job of a purchaser info update: [updatePurchaseInfo]. */
class PurchaseInfoUpdateCoroutine(
    private val info: PurchaserInfo,
    private val manager: RevenueCatBillingManager,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = updatePurchaseInfo(info, manager)
}
