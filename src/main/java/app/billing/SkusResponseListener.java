/*
 * Bridges the callback-style SKU query into a coroutine: a received list resumes the waiting
 * continuation with that list, and an error resumes it with a failure.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.GetSkusResponseListener;

import java.util.List;

public final class SkusResponseListener implements GetSkusResponseListener {
    public final kotlin.coroutines.Continuation<List<? extends SkuDetails>> resultContinuation;

    @SuppressWarnings("unchecked")
    public SkusResponseListener(kotlin.coroutines.Continuation<? super List<? extends SkuDetails>> continuation) {
        this.resultContinuation = (kotlin.coroutines.Continuation<List<? extends SkuDetails>>) (kotlin.coroutines.Continuation) continuation;
    }

    @Override
    public void onReceived(List<SkuDetails> list) {
        kotlin.coroutines.Continuation continuation = this.resultContinuation;
        continuation.resumeWith(list);
    }

    @Override
    public void onError(PurchasesError purchasesError) {
        kotlin.coroutines.Continuation continuation = this.resultContinuation;
        // Only the PurchasesError message survives; wrapping it in a plain Exception inside a
        // failure result makes the awaiting call throw it.
        Exception exception = new Exception(purchasesError.getMessage());
        continuation.resumeWith(kotlin.ResultKt.createFailure(exception));
    }
}
