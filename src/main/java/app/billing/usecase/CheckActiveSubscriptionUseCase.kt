/*
 * Reports whether any repository product is active by loading the full product list and filtering
 * it; run ignores its Unit parameter and delegates to execute.
 */
package app.billing.usecase

import app.repository.ProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

/**
 * Returns whether at least one product is currently active.
 */
class CheckActiveSubscriptionUseCase(
    dispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : UseCase<Unit, Boolean>(dispatcher) {

    suspend fun execute(): Boolean {
        val products = productRepository.getProducts()
        val activeProducts = products.filter { it.isActive }
        // An empty product list gives false.
        return activeProducts.isNotEmpty()
    }

    override suspend fun run(params: Unit): Boolean {
        return execute()
    }
}
