package app.billing;

import android.app.Application;
import app.billing2.BillingRepository;
import app.di.ApplicationComponentImpl;
import app.repository.ProductRepository;
import app.repository.PurchaseRepository;
import di.BillingProviderFactory;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.robolectric.RuntimeEnvironment;
import product.Product2;

/**
 * What the component would bind for the billing screens (ApplicationComponentImpl has no billing
 * bindings yet): the billing service from the app's BillingProviderFactory over an in-memory
 * product and purchase store, standing in for the Room tables until the data layer compiles.
 */
public final class BillingTestRig {
    public final Application app = RuntimeEnvironment.getApplication();
    public final MutableStateFlow<List<Product2>> products = StateFlowKt.MutableStateFlow(new ArrayList<>());
    public final List<Object> purchaseRows = new ArrayList<>();

    public final ProductRepository productRepository = new ProductRepository() {
        @Override public Object insertProducts(List<Product2> list, Continuation<? super Unit> c) {
            List<Product2> next = new ArrayList<>(products.getValue());
            for (Product2 p : list) {
                next.removeIf(old -> old.id != null && old.id.equals(p.id));
                next.add(p);
            }
            products.setValue(next);
            return Unit.INSTANCE;
        }
        @Override public Object getAllProducts(Continuation<? super List<Product2>> c) { return products.getValue(); }
        @Override public Object getProducts(Continuation<? super List<Product2>> c) { return products.getValue(); }
        @Override public Object getProduct(String id, Continuation<? super Product2> c) { return find(id); }
        @Override public Object findProduct(String id, Continuation<? super Product2> c) { return find(id); }
        @Override public Object updateProducts(List<String> ids, String type, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public Flow<List<Product2>> flowProducts() { return products; }
        @Override public Flow<List<Product2>> flowProductsByPurchaseType(String type) {
            return FlowKt.map(products, (list, c) -> {
                List<Product2> out = new ArrayList<>();
                for (Product2 p : list) if (type.equals(p.purchaseType)) out.add(p);
                return out;
            });
        }
    };

    public final PurchaseRepository purchaseRepository = new PurchaseRepository() {
        @Override public synchronized Object insertColorGroups(List<ProductDetailsInfo> list, Continuation<? super Unit> c) {
            purchaseRows.addAll(list);
            return Unit.INSTANCE;
        }
        @Override public synchronized Object insertColorPalettes(List<PurchaseRecord> list, Continuation<? super Unit> c) {
            purchaseRows.addAll(list);
            return Unit.INSTANCE;
        }
    };

    /** The billing service as the app's factory picks it. */
    public final BillingRepository billing = BillingProviderFactory.provideBillingService(app, purchaseRepository,
            productRepository, Dispatchers.getIO(),
            ((ApplicationComponentImpl) ((app.di.BaseApplication) app).generatedComponent()).analyticsManagerProvider.get());

    private Product2 find(String id) {
        for (Product2 p : products.getValue()) if (id.equals(p.id)) return p;
        return null;
    }

    /** Waits (bounded) until the billing service has stored its subscription plans. */
    public List<Product2> awaitPlans(int count) throws InterruptedException {
        for (int i = 0; i < 200 && products.getValue().size() < count; i++) Thread.sleep(10);
        return products.getValue();
    }

    /** The test's own purchase record: the plan becomes an active subscription. */
    public Product2 recordPurchase(Product2 plan) {
        Product2 bought = new Product2(plan.id, plan.productId, plan.productType, plan.purchaseType,
                plan.productPriceFormatted, plan.originalJson, System.currentTimeMillis(), plan.translations,
                System.currentTimeMillis() + 86_400_000L, true, false, plan.name, plan.accessType,
                plan.collectionId, plan.codeName, plan.sortOrder);
        productRepository.insertProducts(java.util.Collections.singletonList(bought), null);
        return bought;
    }
}
