/*
 * Wraps the static RevenueCatBillingManager.onBillingError as a one-argument function bound to a
 * manager, so each PurchasesError handed to it is forwarded to that manager.
 */
package app.billing;

import com.revenuecat.purchases.PurchasesError;

/** Function reference to {@code RevenueCatBillingManager.onBillingError}. */
public final class BillingErrorHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public BillingErrorHandler(RevenueCatBillingManager manager) {
        super(1, manager, RevenueCatBillingManager.class, "onBillingError", "onBillingError(Lcom/revenuecat/purchases/PurchasesError;)V", 0);
    }

    @Override
    public Object invoke(Object obj) {
        PurchasesError purchasesError = (PurchasesError) obj;
        // receiver holds the manager given to the constructor, and invoke returns Unit because the
        // target method returns nothing.
        RevenueCatBillingManager.onBillingError((RevenueCatBillingManager) this.receiver, purchasesError);
        return kotlin.Unit.INSTANCE;
    }
}
