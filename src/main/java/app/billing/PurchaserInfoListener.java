/*
 * Listens for purchaser info updates and, for each one received, launches a
 * PurchaseInfoUpdateCoroutine on the manager's coroutine scope with the new info.
 */
package app.billing;

import com.revenuecat.purchases.PurchaserInfo;
import com.revenuecat.purchases.interfaces.UpdatedPurchaserInfoListener;

public final class PurchaserInfoListener implements UpdatedPurchaserInfoListener {
    public final RevenueCatBillingManager manager;

    public PurchaserInfoListener(RevenueCatBillingManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReceived(PurchaserInfo purchaserInfo) {
        // onReceived returns at once; the update itself runs later on the manager's scope.
        kotlinx.coroutines.BuildersKt.launch(this.manager, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PurchaseInfoUpdateCoroutine(purchaserInfo, this.manager, null));
    }
}
