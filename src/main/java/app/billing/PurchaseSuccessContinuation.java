package app.billing;

import analytics.LogPurchaseSuccess;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

@il.e_2(c = "com.quadatro.app.data.remote.billing.RevenueCatBillingManager$onPurchaseSuccess$1", f = "RevenueCatBillingManager.kt", l = {}, m = "invokeSuspend")
public final class PurchaseSuccessContinuation extends il.i_2 implements nl.p_2 {
    public final RevenueCatBillingManager manager;
    public final PurchaserInfo purchaserInfo;
    public final Purchase purchase;

    public PurchaseSuccessContinuation(RevenueCatBillingManager revenueCatBillingManager, PurchaserInfo purchaserInfo, Purchase purchase, gl.d_2<? super PurchaseSuccessContinuation> continuation) {
        super(2, (gl.d_2) continuation);
        this.manager = revenueCatBillingManager;
        this.purchaserInfo = purchaserInfo;
        this.purchase = purchase;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final gl.d_2<dl.p_2> create(Object obj, gl.d_2<?> continuation) {
        return (gl.d_2<dl.p_2>) (gl.d_2) new PurchaseSuccessContinuation(this.manager, this.purchaserInfo, this.purchase, (gl.d_2) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance for the given obj2 and runs its body directly. It returns
        // dl.p_2.a, not the body's result.
        PurchaseSuccessContinuation continuation = new PurchaseSuccessContinuation(this.manager, this.purchaserInfo, this.purchase, (gl.d_2) obj2);
        continuation.invokeSuspend(dl.p_2.a);
        return dl.p_2.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qk.c_2.s(obj);
        // The purchaser info update is handed off before analytics is touched.
        kotlinx.coroutines.a_2.s(this.manager, null, null, new PurchaseInfoUpdateCoroutine(this.purchaserInfo, this.manager, null), 3, null);
        AnalyticsManager analyticsManager = this.manager.analyticsManager;
        Purchase purchase = this.purchase;
        // A null purchase, or a null from b(), is logged as "missing sku". Analytics therefore
        // always gets a non-null string.
        String sku = purchase != null ? purchase.b() : null;
        if (sku == null) {
            sku = "missing sku";
        }
        // This call is given the analytics manager's own dispatcher, while the update above is
        // given none.
        kotlinx.coroutines.a_2.s(analyticsManager, analyticsManager.dispatcher, null, new LogPurchaseSuccess(analyticsManager, sku, null), 2, null);
        return dl.p_2.a;
    }
}
