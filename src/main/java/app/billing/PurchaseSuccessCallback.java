/*
 * Success handler for an awaited purchase: it passes the purchase and purchaser info to the
 * manager's onPurchaseSuccess, then resumes the waiting coroutine with the purchase itself.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;

public final class PurchaseSuccessCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RevenueCatBillingManager manager;
    public final kotlin.coroutines.Continuation<Purchase> resultContinuation;

    @SuppressWarnings("unchecked")
    public PurchaseSuccessCallback(RevenueCatBillingManager revenueCatBillingManager, kotlin.coroutines.Continuation<? super Purchase> continuation) {
        super(2);
        this.manager = revenueCatBillingManager;
        this.resultContinuation = (kotlin.coroutines.Continuation<Purchase>) continuation;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Purchase purchase = (Purchase) obj;
        PurchaserInfo purchaserInfo = (PurchaserInfo) obj2;
        RevenueCatBillingManager.onPurchaseSuccess(this.manager, purchase, purchaserInfo);
        // onPurchaseSuccess is called first, so the manager's work starts before the suspended
        // caller continues; only the Purchase, not the PurchaserInfo, is handed back to it.
        kotlin.coroutines.Continuation<Purchase> continuation = this.resultContinuation;
        continuation.resumeWith(purchase);
        return kotlin.Unit.INSTANCE;
    }
}
