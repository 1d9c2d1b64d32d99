/*
 * Wraps a package list as a suspend function over a CoroutineScope: invoking it passes the
 * packages to manager.insertBillingsFromPackages and ignores the scope.
 */
package app.billing

import com.revenuecat.purchases.Package
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class GetCurrentOfferings(
    private val manager: RevenueCatBillingManager,
    private val packages: List<Package>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The completion argument is dropped, so this builds the same object as the primary
     * constructor.
     */
    constructor(manager: RevenueCatBillingManager, packages: List<Package>, completion: Continuation<*>?) : this(manager, packages)

    override suspend fun invoke(scope: CoroutineScope) =
        manager.insertBillingsFromPackages(packages)
}
