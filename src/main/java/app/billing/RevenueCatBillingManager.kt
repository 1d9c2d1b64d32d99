package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaserInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.UpgradeInfo
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseProductWith
import com.revenuecat.purchases.restorePurchasesWith
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager
import app.billing2.BillingRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.billing.ProductDetailsInfo
import app.repository.ColorPaletteRepository
import app.repository.ProductRepository

class RevenueCatBillingManager(
    context: Context,
    private val billingRepository: ColorPaletteRepository,
    private val productRepository: ProductRepository,
    private val analyticsManager: AnalyticsManager,
    private val coroutineDispatcher: CoroutineDispatcher
) : CoroutineScope, BillingRepository {

    /**
     * Built anew on each access: SupervisorJob keeps one failed child from cancelling the others,
     * and the handler logs failures of launched work.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope + coroutineDispatcher + CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    /**
     * Declared before init, so it is already set when init hands this scope to the callbacks.
     */
    private val coroutineScope = SupervisorJob()

    private val purchases: Purchases

    init {
        Purchases.debugLogsEnabled = false
        purchases = Purchases.configure(context, "REVENUECAT_API_KEY")
        purchases.allowSharingPlayStoreAccount = true

        // Loads the current offerings
        purchases.getOfferingsWith(BillingErrorHandler(this), CurrentPackagesHandler(this))

        // Listens for purchaser info updates
        purchases.updatedPurchaserInfoListener = PurchaserInfoListener(this)
    }

    /** Inserts billing info according to [List][Package] */
    internal suspend fun insertBillingsFromPackages(packages: List<Package>) {
        val ids = packages.map { it.product.sku }
        productRepository.insertProducts(ids, "subscription")

        // Each coroutineScope returns only after its own children finish, so the two inserts
        // complete one after the other before awaitAll runs.
        awaitAll(
            coroutineScope {
                InsertProductsCoroutine(packages, this@RevenueCatBillingManager).invoke(this)
            },
            coroutineScope {
                async {
                    billingRepository.insertColorGroups(
                        packages.map { item ->
                            ProductDetailsInfo(item.product.sku, "subscription", item.product.price, item.product.originalJson)
                        }
                    )
                }
            }
        )
    }

    /** Prints [PurchasesError] to log adapter */
    internal fun logPurchasesError(error: PurchasesError) {
        Timber.e(error.message)
    }

    /** Launches the handling of a [Purchase] together with its [PurchaserInfo] */
    internal fun syncPurchase(purchase: Purchase, purchaserInfo: PurchaserInfo) = launch {
        PurchaseSuccessContinuation(this@RevenueCatBillingManager, purchaserInfo, purchase).invoke(this)
    }

    /** Processes the offerings asynchronously */
    internal fun cacheOfferings(offerings: Map<String, Offering>) = async {
        InsertProductInfoCacheCoroutine(offerings, this@RevenueCatBillingManager).invoke(this)
    }

    override suspend fun retrieveCollectionSkuDetails(skuId: String) {
        val details = suspendCoroutine<List<SkuDetails>> {
            purchases.getNonSubscriptionSkus(listOf(skuId), SkusResponseListener(it))
        }.map { item ->
            ProductDetailsInfo(item.sku, "product", item.price, item.originalJson)
        }

        // No details returned means nothing is stored.
        if (details.isEmpty()) return
        billingRepository.insertColorGroups(details)
    }

    override fun initiatePurchaseFlow(activity: Activity, skuDetails: SkuDetails): Flow<String?> {
        // Cold flow: each collection starts a new purchase and emits one sku, or null.
        return flow {
            purchases.run {
                val response = suspendCoroutine<Purchase?> {
                    // Only one of the two callbacks may resume the continuation; a second resume
                    // throws IllegalStateException.
                    purchaseProductWith(activity, skuDetails, PurchaseErrorCallback(this@RevenueCatBillingManager, it), PurchaseSuccessCallback(this@RevenueCatBillingManager, it))
                }

                emit(response?.sku)
            }
        }
    }

    override suspend fun restorePurchases() = coroutineScope {
        suspendCoroutine<Unit> { continuation ->
            purchases.restorePurchasesWith({
                logPurchasesError(it)
                continuation.resumeWithException(Exception(it.message))
            }, {
                // This launch is a child of the enclosing coroutineScope, so restorePurchases
                // waits for it and rethrows its failure.
                launch {
                    RestorePurchasesCoroutine(it, continuation, this@RevenueCatBillingManager).invoke(this)
                }
            })
        }
    }

    override suspend fun upgradeSubscriptions(activity: Activity, skuDetails: SkuDetails) = withContext(coroutineDispatcher) {
        val actives = productRepository.getProducts().filter { it.isActive }

        // Zero or several active products both fail here.
        check(actives.size == 1) { "To upgrade you need to have an active subscriptions" }

        // A null sku on the active product aborts before any purchase starts.
        val upgradeInfo = UpgradeInfo(actives[0].sku ?: throw IllegalStateException("sku is missing"), 1)
        suspendCoroutine<Unit> {
            purchases.purchaseProductWith(
                activity, skuDetails, upgradeInfo,
                PurchaseErrorFallback(this@RevenueCatBillingManager, it),
                PurchaseSuccessFallback(this@RevenueCatBillingManager, it)
            )
        }
    }
}
