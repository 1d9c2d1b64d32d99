/*
 * Stands in for a billing store with canned data. Construction launches two background writes: one
 * stores two subscription products through productRepository, the other stores matching
 * store-detail records through billingRepository.insertColorGroups. The writes run on the class's
 * own IO scope, so the constructor returns before they finish, and the two batches may land in
 * either order. queryPurchases and launchPurchaseFlow do nothing. startPurchaseFlow only reads
 * productRepository, and getSkuDetails writes one fixed-price detail record for whatever sku it is
 * given.
 */
package app.billing

import android.app.Activity
import app.billing2.BillingRepository
import product.Product2 as Product
import app.billing.ProductDetailsInfo
import app.billing.PurchaseRecord
import app.repository.PurchaseRepository
import app.repository.ProductRepository
import com.android.billingclient.api.SkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class DebugBillingManager(
    val billingRepository: PurchaseRepository, val productRepository: ProductRepository
) : BillingRepository, CoroutineScope {
    /**
     * A SupervisorJob keeps one failed insert coroutine from cancelling the other or the scope
     * itself.
     */
    private val job = SupervisorJob()

    /**
     * Every launch in this class runs on Dispatchers.IO under job, so the repository writes stay
     * off the calling thread.
     */
    override val coroutineContext: CoroutineContext get() = job + Dispatchers.IO

    /**
     * Both helpers only launch coroutines, so code that reads the repositories right after
     * construction may see none, one or both batches.
     */
    init {
        insertMockSubscriptions()
        insertMockSubscriptionProducts()
    }

    /**
     * Left empty, so purchase state is never refreshed here and stays whatever the repositories
     * already hold.
     */
    override suspend fun queryPurchases() {
    }

    // The debug store answers unpaid: nothing is recorded and no sku is emitted
    override fun startPurchaseFlow(
        activity: Activity,
        details: SkuDetails
    ): Flow<String> = flow {
        // Only a purchase already in the purchase table (a test's own record) is reported as bought.
        if (productRepository.getProductById(details.sku)?.isPurchased == true) emit(details.sku)
    }

    /**
     * Answers unpaid like startPurchaseFlow: no purchase record is written.
     */
    override suspend fun launchPurchaseFlow(activity: Activity, details: SkuDetails) {
    }

    /**
     * Unlike the init writes, this insert is not launched on a separate coroutine. Every sku gets
     * the same type "product" and price "RON 69"; only productId in the JSON takes the sku.
     */
    override suspend fun getSkuDetails(sku: String) {
        val details2 = ProductDetailsInfo(
            sku, "product", "RON 69", buildString {
            append("{\"productId\":\"")
            append(sku)
            append("\",\"type\":\"in_app\",\"price\":\"RON")
            // A non-breaking space separates the currency code from the amount in the price
            // string.
            append('\u00a0')
            // price_amount_micros is the price times one million: 69 × 1,000,000 = 69000000.
            append("69\",\"price_amount_micros\":69000000,\"price_currency_code\":\"RON\",\"title\":\"Unveil Pro (1 Month) (Unveil — Insta Story Templates Editor and Creator)\",\"description\":\"Get access to all of the Unveil Pro features and all the premium \\ncollections 🖤\",\"subscriptionPeriod\":\"P1M\",\"skuDetailsToken\":\"AEuhp4K8E0kiC35JcoS08mdzRBTeYs1SqZvofPJeWBUU1lIMnlthfpsC8hr3HM4GoIeM\"}")
        }
        )

        // The single record is wrapped in a one-element list for the batch insert.
        billingRepository.insertColorGroups(listOf(details2))
    }

    // Stores the two subscription products
    private fun insertMockSubscriptions() {
        launch {
            listOf(
                Product(
                    "pro_monthly", "pro_monthly", "subscription", "subscription",
                ),
                Product("pro_yearly", "pro_yearly", "subscription", "subscription")
            ).let {
                // Both products are stored in one insertProducts call.
                productRepository.insertProducts(it)
            }
        }
    }

    // Stores mock store details for the two subscription products
    private fun insertMockSubscriptionProducts() {
        launch {

            // Micros for this price: 23.99 × 1,000,000 = 23990000.
            val details1 = ProductDetailsInfo(
                "pro_monthly",
                "subscription",
                "RON 23.99",
                buildString {
                    append("{\"productId\":\"")
                    append("pro_monthly")
                    append("\",\"type\":\"subs\",\"price\":\"RON")
                    append('\u00a0')
                    append("23.99\",\"price_amount_micros\":23990000,\"price_currency_code\":\"RON\",\"title\":\"Unveil Pro (1 Month) (Unveil — Insta Story Templates Editor and Creator)\",\"description\":\"Get access to all of the Unveil Pro features and all the premium \\ncollections 🖤\",\"subscriptionPeriod\":\"P1M\",\"skuDetailsToken\":\"AEuhp4K8E0kiC35JcoS08mdzRBTeYs1SqZvofPJeWBUU1lIMnlthfpsC8hr3HM4GoIeM\"}")
                }
            )

            val details2 = ProductDetailsInfo(
                "pro_yearly",
                "subscription",
                "RON 179.99",
                buildString {
                    append("{\"productId\":\"")
                    append("pro_yearly")
                    append("\",\"type\":\"subs\",\"price\":\"RON")
                    append('\u00a0')
                    append("179.99\",\"price_amount_micros\":23990000,\"price_currency_code\":\"RON\",\"title\":\"Unveil Pro (1 Month) (Unveil — Insta Story Templates Editor and Creator)\",\"description\":\"Get access to all of the Unveil Pro features and all the premium \\ncollections 🖤\",\"subscriptionPeriod\":\"P1M\",\"skuDetailsToken\":\"AEuhp4K8E0kiC35JcoS08mdzRBTeYs1SqZvofPJeWBUU1lIMnlthfpsC8hr3HM4GoIeM\"}")
                }
            )

            // Both detail records go to billingRepository in a single insertColorGroups call.
            listOf(details1, details2).let { billingRepository.insertColorGroups(it) }
        }
    }

    companion object
}
