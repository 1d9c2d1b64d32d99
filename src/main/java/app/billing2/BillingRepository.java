package app.billing2;

import android.app.Activity;

import app.state.b_2;

import com.android.billingclient.api.SkuDetails;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface BillingRepository {
  b_2<String> startPurchaseFlow(Activity activity, SkuDetails skuDetails);

  /**
   * Methods taking a continuation are coroutine-style; the returned Object is the result or a
   * suspension marker.
   */
  Object launchPurchaseFlow(Activity activity, SkuDetails skuDetails, d_2<? super p_2> continuation);

  Object queryPurchases(d_2<? super p_2> continuation);

  Object getSkuDetails(String skuType, d_2<? super p_2> continuation);
}
