package app.billing;

import android.app.Application;
import app.billing2.BillingRepository;
import app.di.ApplicationComponentImpl;
import app.repository.ProductRepository;
import app.repository.PurchaseRepository;
import com.quadatro.app.data.local.UnveilDatabase;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import org.robolectric.RuntimeEnvironment;
import product.Product2;

/**
 * The billing pieces the app's component binds (database, purchase and product repositories, the
 * billing service its BillingProviderFactory picks), so that a test sees what the screens see. A
 * purchase is recorded only by {@link #recordPurchase}.
 */
public final class BillingTestRig {
    public final Application app = RuntimeEnvironment.getApplication();
    public final ApplicationComponentImpl component =
            (ApplicationComponentImpl) ((app.di.BaseApplication) app).generatedComponent();
    public final UnveilDatabase db = component.databaseProvider.get();
    public final PurchaseRepository purchaseRepository = component.purchaseRepositoryProvider.get();
    public final ProductRepository productRepository = component.productRepositoryProvider.get();
    public final BillingRepository billing = component.billingManagerProvider.get();

    /** Runs a suspending call to its end on the calling thread. */
    public static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        try {
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    public List<Product2> products() {
        return run((scope, c) -> productRepository.getProducts(c));
    }

    /** Rows in the billing purchase table. */
    public int purchaseCount() {
        try (android.database.Cursor c = db.query("SELECT COUNT(*) FROM billing_purchase_details", null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /** Waits (bounded) until the billing service has stored its subscription plans with their store details. */
    public List<Product2> awaitPlans(int count) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            List<Product2> plans = run((scope, c) -> productRepository.getSubscriptionProducts(c));
            if (plans.size() >= count && plans.stream().allMatch(p -> p.originalJson != null)) return plans;
            Thread.sleep(10);
        }
        return run((scope, c) -> productRepository.getSubscriptionProducts(c));
    }

    /** The test's own purchase record, written the way the store's answer is: the product becomes active for a day. */
    public void recordPurchase(String productId) {
        long now = System.currentTimeMillis();
        PurchaseRecord record = new PurchaseRecord(productId, now, true, now + 86_400_000L, false);
        run((scope, c) -> purchaseRepository.insertColorPalettes(Collections.singletonList(record), c));
    }
}
