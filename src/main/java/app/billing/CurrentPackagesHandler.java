/*
 * Receives the offerings, takes the available packages of the current offering and, when there are
 * any, logs them and starts a GetCurrentOfferings coroutine on the manager's scope with that list.
 */
package app.billing;

import com.revenuecat.purchases.Offering;
import com.revenuecat.purchases.Offerings;

import java.util.List;

import timber.log.Timber;

public final class CurrentPackagesHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final RevenueCatBillingManager manager;

    public CurrentPackagesHandler(RevenueCatBillingManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public Object invoke(Object obj) {
        Offerings offerings = (Offerings) obj;
        Offering offering = offerings.getCurrent();
        List<com.revenuecat.purchases.Package> packages = offering != null ? offering.getAvailablePackages() : null;
        List<com.revenuecat.purchases.Package> nonEmptyPackages;
        // A missing current offering and an empty package list are both treated as nothing to
        // show, so no coroutine is launched; isEmpty() ^ true is simply !isEmpty().
        if (packages != null && (packages.isEmpty() ^ true)) {
            nonEmptyPackages = packages;
        } else {
            nonEmptyPackages = null;
        }
        if (nonEmptyPackages != null) {
            Timber.d(nonEmptyPackages.toString());
            kotlinx.coroutines.BuildersKt.launch(this.manager, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GetCurrentOfferings(this.manager, nonEmptyPackages, null));
        }
        return kotlin.Unit.INSTANCE;
    }
}
