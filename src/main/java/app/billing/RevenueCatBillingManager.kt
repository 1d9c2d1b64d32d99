/*
 * Bridges the RevenueCat Purchases SDK to the local product and purchase repositories and exposes
 * it as a BillingRepository. Construction configures the SDK, requests the current offerings and
 * registers a purchaser info listener; their callbacks lead back into the internal methods here,
 * which write product details, offerings and entitlements to the repositories. Callback-style SDK
 * calls become suspend functions or a Flow through suspendCoroutine, and the callback objects hold
 * the continuation that resumes them. Coroutines started from this class run on the injected
 * dispatcher under one SupervisorJob, and uncaught failures are logged by CoroutineErrorHandler.
 */
package app.billing

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.EntitlementInfo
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
import kotlin.coroutines.Continuation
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
import app.repository.PurchaseRepository
import app.repository.ProductRepository

class RevenueCatBillingManager(
    context: Context,
    val billingRepository: PurchaseRepository,
    val productRepository: ProductRepository,
    @JvmField val analyticsManager: AnalyticsManager,
    private val coroutineDispatcher: CoroutineDispatcher
) : CoroutineScope, BillingRepository {

    /**
     * Rebuilt on every access, so each launch or async here inherits the shared supervisor job,
     * the injected dispatcher and a new logging handler.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineScope + coroutineDispatcher + CoroutineErrorHandler(CoroutineExceptionHandler.Key)
    /**
     * Parent of every coroutine launched from this scope; as a SupervisorJob it does not cancel
     * the other children when one of them fails.
     */
    private val coroutineScope = SupervisorJob()

    private val purchases: Purchases

    init {
        Purchases.debugLogsEnabled = false
        purchases = Purchases.configure(context, "REVENUECAT_API_KEY")
        purchases.allowSharingPlayStoreAccount = true

        // Loads the current offerings
        purchases.getOfferingsWith(BillingErrorHandler(this) as (PurchasesError) -> Unit, CurrentPackagesHandler(this) as (Offerings) -> Unit)

        // Listens for purchaser info updates
        purchases.updatedPurchaserInfoListener = PurchaserInfoListener(this)
    }

    /** Inserts billing info according to [List][Package] */
    internal suspend fun insertBillingsFromPackages(packages: List<Package>) {
        // Products are marked as "subscription" in the product repository first, so that step ends
        // before any details are written.
        val ids = packages.map { it.product.sku }
        productRepository.updateProducts(ids, "subscription")

        // Each coroutineScope block returns only once its async child has finished, so product
        // insertion completes before the color group insertion starts, and awaitAll then receives
        // two finished Deferreds.
        awaitAll(
            coroutineScope {
                // join waits for the job returned by insertProductsFromPackagesAsync, so this
                // Deferred yields Unit.
                async { insertProductsFromPackagesAsync(packages, this@RevenueCatBillingManager).join() }
            },
            coroutineScope {
                async {
                    // Each package becomes one ProductDetailsInfo of type "subscription" that
                    // carries its price and its original JSON.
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
        // Only the error message is logged, not the error code.
        Timber.e(error.message)
    }

    /** Launches the handling of a [Purchase] together with its [PurchaserInfo] */
    internal fun syncPurchase(purchase: Purchase?, purchaserInfo: PurchaserInfo) = launch {
        // The continuation step runs inline inside the launched coroutine, so it uses this
        // manager's dispatcher and error handler.
        PurchaseSuccessContinuation(this@RevenueCatBillingManager, purchaserInfo, purchase, null).invokeSuspend(Unit)
    }

    /** Processes the offerings asynchronously */
    internal fun cacheOfferings(offerings: Map<String, Offering>) = async {
        // Returns the Deferred at once, and its result is whatever the cache coroutine produces in
        // this async scope.
        InsertProductInfoCacheCoroutine(offerings, this@RevenueCatBillingManager).invoke(this)
    }

    override suspend fun getSkuDetails(skuId: String) {
        // Suspends until SkusResponseListener resumes with the SKU details, and each one is mapped
        // to a ProductDetailsInfo of type "product".
        val details = suspendCoroutine<List<SkuDetails>> {
            purchases.getNonSubscriptionSkus(listOf(skuId), SkusResponseListener(it))
        }.map { item ->
            ProductDetailsInfo(item.sku, "product", item.price, item.originalJson)
        }

        // An empty result, for example an unknown skuId, writes nothing.
        if (details.isEmpty()) return
        billingRepository.insertColorGroups(details)
    }

    override fun startPurchaseFlow(activity: Activity, skuDetails: SkuDetails): Flow<String?> {
        // The flow is cold, so each collection starts a new purchase and emits exactly one value.
        return flow {
            purchases.run {
                // Suspends until the error callback or the success callback resumes it; null is
                // emitted when the purchase is null or lists no skus.
                val response = suspendCoroutine<Purchase?> {
                    purchaseProductWith(activity, skuDetails, PurchaseErrorCallback(this@RevenueCatBillingManager, it) as (PurchasesError, Boolean) -> Unit, PurchaseSuccessCallback(this@RevenueCatBillingManager, it) as (Purchase, PurchaserInfo) -> Unit)
                }

                emit(response?.skus?.firstOrNull())
            }
        }
    }

    override suspend fun queryPurchases() = coroutineScope {
        // On failure the error is logged and the call throws an Exception with the same message.
        // On success nothing is resumed here; the continuation is passed on to
        // restorePurchasesFrom.
        suspendCoroutine<Unit> { continuation ->
            purchases.restorePurchasesWith({
                logPurchasesError(it)
                continuation.resumeWithException(Exception(it.message))
            }, {
                // This launch is a child of the enclosing coroutineScope, so queryPurchases does
                // not return before it finishes.
                launch {
                    restorePurchasesFrom(it, continuation, this@RevenueCatBillingManager)
                }
            })
        }
    }

    override suspend fun launchPurchaseFlow(activity: Activity, skuDetails: SkuDetails) = withContext(coroutineDispatcher) {
        val actives = productRepository.getProducts().filter { it.isActive }

        // Exactly one active product is required, so with zero or with two active products this
        // throws IllegalStateException.
        check(actives.size == 1) { "To upgrade you need to have an active subscriptions" }

        // The sku of the single active product is the one being replaced, and a null sku throws
        // before any store call.
        val upgradeInfo = UpgradeInfo(actives[0].sku ?: throw IllegalStateException("sku is missing"), 1)
        // Suspends until one of the fallback callbacks resumes it; the function's result is Unit.
        suspendCoroutine<Unit> {
            purchases.purchaseProductWith(
                activity, skuDetails, upgradeInfo,
                PurchaseErrorFallback(this@RevenueCatBillingManager, it as Continuation<Purchase?>) as (PurchasesError, Boolean) -> Unit,
                PurchaseSuccessFallback(this@RevenueCatBillingManager, it as Continuation<Purchase?>) as (Purchase?, PurchaserInfo) -> Unit
            )
        }
    }

    /** Stores the given entitlements as purchase records */
    internal fun updateEntitlementsAsync(entitlements: Map<String, EntitlementInfo>) = launch {
        // Runs in this manager's scope and returns the Job at once, so a failure is logged rather
        // than thrown to the caller.
        updateEntitlements(entitlements, this@RevenueCatBillingManager)
    }

    companion object {
        /** Reports a store error through the manager's log */
        @JvmStatic
        fun onBillingError(manager: RevenueCatBillingManager, error: PurchasesError) = manager.logPurchasesError(error)

        /** Hands a finished purchase and its purchaser info to the manager */
        @JvmStatic
        fun onPurchaseSuccess(manager: RevenueCatBillingManager, purchase: Purchase?, purchaserInfo: PurchaserInfo) {
            // Returns immediately after starting the sync coroutine.
            manager.syncPurchase(purchase, purchaserInfo)
        }
    }
}
