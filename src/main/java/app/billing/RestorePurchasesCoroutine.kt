/*
 * Restores purchases like updatePurchaseInfo but stores only active entitlements, then resumes the
 * given continuation once, after both updates finish.
 */
package app.billing

import com.revenuecat.purchases.PurchaserInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

suspend fun restorePurchasesFrom(info: PurchaserInfo, continuation: Continuation<Unit>, manager: RevenueCatBillingManager) {
    var offeringsJob: Job? = null
    var transactionsJob: Job? = null

    // Inactive entitlements are left out of a restore.
    if (info.entitlements.active.isNotEmpty()) {
        offeringsJob = manager.updateEntitlementsAsync(info.entitlements.active)
    }

    if (info.nonSubscriptionTransactions.isNotEmpty()) {
        // coroutineScope returns only after the transactions insert completes.
        transactionsJob = coroutineScope {
            updateNonSubscriptionTransactionsAsync(info.nonSubscriptionTransactions, manager)
        }
    }

    offeringsJob?.join()
    transactionsJob?.join()

    // Lets the waiting restore call continue once both updates are stored
    continuation.resume(Unit)
}
