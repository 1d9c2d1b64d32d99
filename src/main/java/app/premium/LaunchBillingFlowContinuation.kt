/*
 * Starts a purchase for one product through the view model's billing manager and posts every
 * emitted billing result to its success message, logging JSON and argument errors.
 */
package app.premium

import android.app.Activity
import timber.log.Timber
import com.android.billingclient.api.SkuDetails
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel
import org.json.JSONException

suspend fun launchBillingFlow(productId: String, viewModel: PremiumCollectionViewModel, activity: Activity) {
    try {
        viewModel.billingManager.startPurchaseFlow(
            activity,
            SkuDetails(productId)
        ).collect { billingResult -> viewModel.successMessage.postValue(billingResult) }
    } catch (e: JSONException) {
        // SkuDetails parses its string argument as JSON, so a malformed product string lands here.
        Timber.e(e)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
    }
}
