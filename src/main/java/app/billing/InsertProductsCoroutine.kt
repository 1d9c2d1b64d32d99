/*
 * Launches a coroutine in the caller's scope that maps each package to a subscription Product,
 * inserts the list through the manager's product repository, and returns the Job.
 */
package app.billing

import product.Product2 as Product
import com.revenuecat.purchases.Package
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.insertProductsFromPackagesAsync(packages: List<Package>, manager: RevenueCatBillingManager) = launch {
    val products = packages.map {
        Product(
                productId = it.identifier,
                productPriceFormatted = it.product.price,
                productType = "subscription",
                purchaseType = "subscription"
        )
    }
    manager.productRepository.insertProducts(products)
}
