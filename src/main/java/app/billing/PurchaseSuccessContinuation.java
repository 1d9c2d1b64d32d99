/*
 * Runs the work that follows a successful purchase as a coroutine body: it starts a
 * PurchaseInfoUpdateCoroutine with the new purchaser info on the manager's scope, then logs the
 * purchase's first SKU through the analytics manager on that manager's own dispatcher. create and
 * invoke each build a fresh instance carrying the same manager, purchaser info and purchase, so
 * one instance can be started more than once.
 */
package app.billing;

import analytics.LogPurchaseSuccess;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchaserInfo;
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.quadatro.app.data.remote.billing.RevenueCatBillingManager$onPurchaseSuccess$1", f = "RevenueCatBillingManager.kt", l = {}, m = "invokeSuspend")
public final class PurchaseSuccessContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final RevenueCatBillingManager manager;
    public final PurchaserInfo purchaserInfo;
    public final Purchase purchase;

    public PurchaseSuccessContinuation(RevenueCatBillingManager revenueCatBillingManager, PurchaserInfo purchaserInfo, Purchase purchase, kotlin.coroutines.Continuation<? super PurchaseSuccessContinuation> continuation) {
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.manager = revenueCatBillingManager;
        this.purchaserInfo = purchaserInfo;
        this.purchase = purchase;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object obj, kotlin.coroutines.Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new PurchaseSuccessContinuation(this.manager, this.purchaserInfo, this.purchase, (kotlin.coroutines.Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh instance for the given obj2 and runs its body directly. It returns
        // Unit.INSTANCE, not the body's result.
        PurchaseSuccessContinuation continuation = new PurchaseSuccessContinuation(this.manager, this.purchaserInfo, this.purchase, (kotlin.coroutines.Continuation) obj2);
        continuation.invokeSuspend(kotlin.Unit.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming value is only checked for a failure, which is thrown; the body never
        // suspends, so it completes on its first run.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.BuildersKt.launch(this.manager, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseInfoUpdateCoroutine(this.purchaserInfo, this.manager, null));
        AnalyticsManager analyticsManager = this.manager.analyticsManager;
        Purchase purchase = this.purchase;
        // Only the first SKU is logged, and a null purchase falls back to the fixed label "missing
        // sku".
        String sku = purchase != null ? purchase.getSkus().get(0) : null;
        if (sku == null) {
            sku = "missing sku";
        }
        // Both launches are fire-and-forget: invokeSuspend returns Unit without waiting for the
        // purchaser info update or the analytics event to finish.
        kotlinx.coroutines.BuildersKt.launch(analyticsManager, analyticsManager.dispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new LogPurchaseSuccess(analyticsManager, sku, null));
        return kotlin.Unit.INSTANCE;
    }
}
