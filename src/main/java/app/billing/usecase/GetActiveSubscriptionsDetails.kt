package app.billing.usecase

import app.repository.ProductRepository
import kotlinx.coroutines.CoroutineDispatcher
import product.Product2 as Product
import usecase.UseCase

/**
 * Returns the currently active product with the greatest expiration time, or null if none is
 * active.
 */
class GetActiveSubscriptionsDetails(
    coroutineDispatcher: CoroutineDispatcher,
    private val productRepository: ProductRepository
) : UseCase<Unit, Product?>(coroutineDispatcher) {

    suspend fun execute(): Product? {
        val products = productRepository.getProducts()
        val activeProducts = products.filter { it.isActive }
        // A tie on expiryTime keeps the first product in repository order; no active products
        // gives null.
        return activeProducts.maxByOrNull { it.expirationTime }
    }

    override suspend fun run(params: Unit): Product? {
        return execute()
    }
}
