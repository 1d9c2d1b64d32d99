package app.billing;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;

/**
 * onPurchaseSuccess runs before resultContinuation resumes. The caller gets back the same purchase
 * object and never the purchaser info.
 */
public final class PurchaseSuccessCallback extends ol.m_2 implements nl.p_2 {
    public final RevenueCatBillingManager manager;
    public final gl.d_2<Purchase> resultContinuation;

    @SuppressWarnings("unchecked")
    public PurchaseSuccessCallback(RevenueCatBillingManager revenueCatBillingManager, gl.d_2<? super Purchase> continuation) {
        super(2);
        this.manager = revenueCatBillingManager;
        this.resultContinuation = (gl.d_2<Purchase>) continuation;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Purchase purchase = (Purchase) obj;
        PurchaserInfo purchaserInfo = (PurchaserInfo) obj2;
        RevenueCatBillingManager.onPurchaseSuccess(this.manager, purchase, purchaserInfo);
        gl.d_2<Purchase> continuation = this.resultContinuation;
        continuation.resumeWith(purchase);
        return dl.p_2.a;
    }
}
