package app.billing;

import android.app.Application;
import androidx.room.Room;
import app.billing2.BillingRepository;
import app.data.repository.BillingRepositoryImpl;
import app.di.ApplicationComponentImpl;
import app.repository.ProductRepository;
import app.repository.PurchaseRepository;
import com.quadatro.app.data.local.UnveilDatabase;
import di.BillingProviderFactory;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.robolectric.RuntimeEnvironment;
import product.Product2;

/**
 * What the component would bind for the billing screens (ApplicationComponentImpl has no billing
 * bindings yet): the billing service from the app's BillingProviderFactory over the app's Room
 * database (products, billing tables). A purchase is recorded only by {@link #recordPurchase}.
 */
public final class BillingTestRig {
    public final Application app = RuntimeEnvironment.getApplication();
    /** The app's Room database, in memory. */
    public final UnveilDatabase db = Room.inMemoryDatabaseBuilder(app, UnveilDatabase.class).allowMainThreadQueries().build();
    public final PurchaseRepository purchaseRepository = new BillingRepositoryImpl(db.billingDao());
    public final ProductRepository productRepository;
    public final BillingRepository billing;

    public BillingTestRig() {
        this(null);
    }

    /** With a product store of the test's choice; null is the app's Room one. */
    public BillingTestRig(ProductRepository products) {
        this.productRepository = products != null ? products : new app.data.repository.ProductRepository(db.productDao());
        this.billing = BillingProviderFactory.provideBillingService(app, purchaseRepository, productRepository,
                Dispatchers.getIO(),
                ((ApplicationComponentImpl) ((app.di.BaseApplication) app).generatedComponent()).analyticsManagerProvider.get());
    }

    public List<Product2> products() {
        try {
            return (List<Product2>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> productRepository.getProducts(c));
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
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
            List<Product2> plans = products();
            if (plans.size() >= count && plans.stream().allMatch(p -> p.originalJson != null)) return plans;
            Thread.sleep(10);
        }
        return products();
    }

    /** The test's own purchase record, written the way the store's answer is: the plan becomes active for a day. */
    public void recordPurchase(Product2 plan) throws InterruptedException {
        long now = System.currentTimeMillis();
        PurchaseRecord record = new PurchaseRecord(plan.productId, now, true, now + 86_400_000L, false);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> purchaseRepository.insertColorPalettes(Collections.singletonList(record), c));
    }

    /** A product store in memory, for products the Room mapping cannot carry yet (a collection's code name). */
    public static final class MemoryProducts implements ProductRepository {
        public final MutableStateFlow<List<Product2>> products = StateFlowKt.MutableStateFlow(new ArrayList<>());

        @Override public Object insertProducts(List<Product2> list, Continuation<? super Unit> c) {
            List<Product2> next = new ArrayList<>(products.getValue());
            for (Product2 p : list) {
                next.removeIf(old -> old.id != null && old.id.equals(p.id));
                next.add(p);
            }
            products.setValue(next);
            return Unit.INSTANCE;
        }
        @Override public Object getSubscriptionProducts(Continuation<? super List<Product2>> c) { return products.getValue(); }
        @Override public Object getProducts(Continuation<? super List<Product2>> c) { return products.getValue(); }
        @Override public Object getProduct(String id, Continuation<? super Product2> c) { return find(id); }
        @Override public Object getProductById(String id, Continuation<? super Product2> c) { return find(id); }
        @Override public Object updateProducts(List<String> ids, String type, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public Flow<List<Product2>> flowProducts() { return products; }
        @Override public Flow<List<Product2>> flowProductsByPurchaseType(String type) {
            return FlowKt.map(products, (list, c) -> {
                List<Product2> out = new ArrayList<>();
                for (Product2 p : list) if (type.equals(p.purchaseType)) out.add(p);
                return out;
            });
        }
        private Product2 find(String id) {
            for (Product2 p : products.getValue()) if (id.equals(p.id)) return p;
            return null;
        }
    }
}
