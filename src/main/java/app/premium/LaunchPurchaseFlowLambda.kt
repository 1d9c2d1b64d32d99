/*
 * Packages a purchase start as a suspend () -> Unit object: invoking it calls launchBillingFlow
 * with the sku, view model and activity captured at construction, ignoring completion.
 */
package app.premium

import android.app.Activity
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionViewModel
import kotlin.coroutines.Continuation

/** The buy button's job: [launchBillingFlow] for the collection's sku. */
class LaunchPurchaseFlowLambda(
    private val sku: String,
    private val viewModel: PremiumCollectionViewModel,
    private val activity: Activity,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = launchBillingFlow(sku, viewModel, activity)
}
