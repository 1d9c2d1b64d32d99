/*
 * Same success handling as PurchaseSuccessCallback: forwards the purchase and purchaser info to
 * onPurchaseSuccess, then resumes the coroutine awaiting a Purchase.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;

public final class PurchaseSuccessFallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RevenueCatBillingManager manager;
    public final kotlin.coroutines.Continuation<Purchase> resultContinuation;

    @SuppressWarnings("unchecked")
    public PurchaseSuccessFallback(RevenueCatBillingManager revenueCatBillingManager, kotlin.coroutines.Continuation<? super Purchase> continuation) {
        super(2);
        this.manager = revenueCatBillingManager;
        this.resultContinuation = (kotlin.coroutines.Continuation<Purchase>) continuation;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The purchase may be missing here
        Purchase purchase = (Purchase) obj;
        PurchaserInfo purchaserInfo = (PurchaserInfo) obj2;
        // A null purchase is passed on unchanged to onPurchaseSuccess and becomes the null value
        // the awaiting coroutine resumes with; the purchaser info is not returned to that
        // coroutine.
        RevenueCatBillingManager.onPurchaseSuccess(this.manager, purchase, purchaserInfo);
        kotlin.coroutines.Continuation<Purchase> continuation = this.resultContinuation;
        continuation.resumeWith(purchase);
        return kotlin.Unit.INSTANCE;
    }
}
