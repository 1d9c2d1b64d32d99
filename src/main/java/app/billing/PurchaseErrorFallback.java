/*
 * Reports a failed purchase to the manager and then resumes the coroutine awaiting a Purchase,
 * behaving the same as PurchaseErrorCallback.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.revenuecat.purchases.PurchasesError;

public final class PurchaseErrorFallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final RevenueCatBillingManager manager;
    public final kotlin.coroutines.Continuation<Purchase> resultContinuation;

    @SuppressWarnings("unchecked")
    public PurchaseErrorFallback(RevenueCatBillingManager revenueCatBillingManager, kotlin.coroutines.Continuation<? super Purchase> continuation) {
        super(2);
        this.manager = revenueCatBillingManager;
        this.resultContinuation = (kotlin.coroutines.Continuation<Purchase>) continuation;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        PurchasesError purchasesError = (PurchasesError) obj;
        RevenueCatBillingManager.onBillingError(this.manager, purchasesError);
        kotlin.coroutines.Continuation<Purchase> continuation = this.resultContinuation;
        // The awaiting code receives null as its value rather than an exception, and the second
        // argument given to invoke is never read.
        continuation.resumeWith(null);
        return kotlin.Unit.INSTANCE;
    }
}
