/*
 * Starts the billing purchase flow for one SKU and then sets the view model's loading flag. Any
 * exception goes to the view model as a FeatureFailure.
 */
package app.subscription

import android.app.Activity
import kotlin.coroutines.Continuation
import com.android.billingclient.api.SkuDetails
import failures.ErrorResult as Failure
import com.quadatro.app.presentation.scenes.subscription.SubscriptionViewModel

class SubscriptionUpgrader(private val viewModel: SubscriptionViewModel, private val activity: Activity, private val sku: String) : suspend () -> Unit {
    /**
     * The continuation argument is ignored; only the other three are kept.
     */
    constructor(viewModel: SubscriptionViewModel, activity: Activity, sku: String, completion: Continuation<*>?) : this(viewModel, activity, sku)

    override suspend fun invoke() = upgrade()

    suspend fun upgrade() {
        try {
            viewModel.billingManager.launchPurchaseFlow(activity, SkuDetails(sku))
            // This runs only if launchPurchaseFlow returns without throwing, so a failed launch
            // leaves the loading flag unchanged.
            viewModel.loadingState.value = true
        } catch (e: Exception) {
            viewModel.handleFailure(Failure.FeatureFailure(e))
        }
    }
}
