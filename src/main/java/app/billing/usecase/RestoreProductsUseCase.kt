/*
 * Restores earlier purchases by asking the billing repository to query them; run and execute do
 * the same work and return nothing.
 */
package app.billing.usecase

import app.billing2.BillingRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

/**
 * Will restore all previously purchased product subscriptions
 */
class RestoreProductsUseCase(
    private val billingManager: BillingRepository,
    dispatcher: CoroutineDispatcher
) : UseCase<Unit, Unit>(dispatcher) {

    suspend fun execute() {
        billingManager.queryPurchases()
    }

    override suspend fun run(params: Unit) = execute()
}
