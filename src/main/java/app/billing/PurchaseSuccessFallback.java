package app.billing;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;

public final class PurchaseSuccessFallback extends ol.m_2 implements nl.p_2 {
    public final RevenueCatBillingManager manager;
    public final gl.d_2<Purchase> resultContinuation;

    @SuppressWarnings("unchecked")
    public PurchaseSuccessFallback(RevenueCatBillingManager revenueCatBillingManager, gl.d_2<? super Purchase> continuation) {
        super(2);
        this.manager = revenueCatBillingManager;
        this.resultContinuation = (gl.d_2<Purchase>) continuation;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The purchase may be missing here
        Purchase purchase = (Purchase) obj;
        PurchaserInfo purchaserInfo = (PurchaserInfo) obj2;
        // A null purchase is passed through unchanged to both onPurchaseSuccess and
        // resultContinuation. Callers must accept a null result even on success.
        RevenueCatBillingManager.onPurchaseSuccess(this.manager, purchase, purchaserInfo);
        gl.d_2<Purchase> continuation = this.resultContinuation;
        continuation.resumeWith(purchase);
        return dl.p_2.a;
    }
}
