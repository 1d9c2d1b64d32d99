/*
 * Error handler for a purchase that is being awaited as a coroutine: it reports the PurchasesError
 * to the manager and then resumes the waiting Purchase continuation.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchasesError;

public final class PurchaseErrorCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RevenueCatBillingManager manager;
    public final kotlin.coroutines.Continuation<Purchase> resultContinuation;

    @SuppressWarnings("unchecked")
    public PurchaseErrorCallback(RevenueCatBillingManager revenueCatBillingManager, kotlin.coroutines.Continuation<? super Purchase> continuation) {
        super(2);
        this.manager = revenueCatBillingManager;
        this.resultContinuation = (kotlin.coroutines.Continuation<Purchase>) continuation;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        PurchasesError purchasesError = (PurchasesError) obj;
        // The second callback argument is ignored; onBillingError runs before the resume, so the
        // error is handled before the awaiting code continues with a null purchase.
        RevenueCatBillingManager.onBillingError(this.manager, purchasesError);
        kotlin.coroutines.Continuation<Purchase> continuation = this.resultContinuation;
        continuation.resumeWith(null);
        return kotlin.Unit.INSTANCE;
    }
}
