package app.billing;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchasesError;

/**
 * This class matches PurchaseErrorCallback: report the error first, then resume resultContinuation
 * with null. The second argument is ignored.
 */
public final class PurchaseErrorFallback extends ol.m_2 implements nl.p_2 {
    public final RevenueCatBillingManager manager;
    public final gl.d_2<Purchase> resultContinuation;

    @SuppressWarnings("unchecked")
    public PurchaseErrorFallback(RevenueCatBillingManager revenueCatBillingManager, gl.d_2<? super Purchase> continuation) {
        super(2);
        this.manager = revenueCatBillingManager;
        this.resultContinuation = (gl.d_2<Purchase>) continuation;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        PurchasesError purchasesError = (PurchasesError) obj;
        RevenueCatBillingManager.onBillingError(this.manager, purchasesError);
        gl.d_2<Purchase> continuation = this.resultContinuation;
        continuation.resumeWith(null);
        return dl.p_2.a;
    }
}
