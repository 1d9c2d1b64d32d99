/*
 * Declares the billing contract: startPurchaseFlow returns a Flow of strings, while the other
 * three methods take a Continuation and return Object, which is the Java form of Kotlin suspend
 * functions.
 */
package app.billing2;

import android.app.Activity;

import kotlinx.coroutines.flow.Flow;

import com.android.billingclient.api.SkuDetails;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface BillingRepository {
  Flow<String> startPurchaseFlow(Activity activity, SkuDetails skuDetails);

  Object launchPurchaseFlow(Activity activity, SkuDetails skuDetails, Continuation<? super Unit> continuation);

  Object queryPurchases(Continuation<? super Unit> continuation);

  Object getSkuDetails(String skuType, Continuation<? super Unit> continuation);
}
