/*
 * Returns a suspend action that builds billing SKU details from a JSON string and collects the
 * purchase flow until it completes. Malformed JSON or a rejected argument is logged instead of
 * thrown.
 */
package app.home.coroutines

import android.app.Activity
import timber.log.Timber
import com.android.billingclient.api.SkuDetails
import com.quadatro.app.presentation.scenes.home.HomeViewModel
import kotlinx.coroutines.flow.collect
import org.json.JSONException

fun startBuyFlowSuspend(
         viewModel: HomeViewModel,
         activity: Activity,
         skuDetailsJson: String
): suspend () -> Unit = {
         try {
             viewModel.billingManager.startPurchaseFlow(activity, SkuDetails(skuDetailsJson)).collect()
         } catch (e: JSONException) {
             Timber.e(e)
         } catch (e: IllegalArgumentException) {
             Timber.e(e)
         }
     }
