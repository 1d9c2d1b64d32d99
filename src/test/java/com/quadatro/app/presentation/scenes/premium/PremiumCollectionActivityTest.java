package com.quadatro.app.presentation.scenes.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.billing.BillingTestRig;
import app.billing.usecase.GetActiveSubscriptionsDetails;
import app.data.remote.FirebaseStorage;
import app.data.repository.ConfigRepositoryImpl;
import app.json2.GsonConverter;
import app.model.Collection2;
import app.model.Translation2;
import app.repository.CollectionRepository;
import app.usecase.collection.GetCollectionWithPreviewsByCodeName;
import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Collections;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import product.Product2;

/**
 * A premium collection over the app's billing service (unpaid). The test does what the
 * component's injection would: it hands the activity its view model, built from the app's use case
 * over the app's Room configs and in-memory collection and product stores.
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumCollectionActivityTest {
    // The collection's product is found by its code name, which the Room product mapping does not carry yet.
    private final BillingTestRig.MemoryProducts products = new BillingTestRig.MemoryProducts();
    private final BillingTestRig rig = new BillingTestRig(products);
    private final Product2 product = new Product2("summer", "summer", "product", "product", "€2.99",
            "{\"productId\":\"summer\",\"type\":\"inapp\",\"price\":\"€2.99\"}", 0L, Collections.emptyList(), -1L,
            false, false, "Summer", null, "c1", "summer", 0);
    private final Collection2 collection = new Collection2("c1", null,
            Collections.singletonList(new Translation2("t1", "Summer nights", null, "en", "c1", null)),
            "summer", CollectionType.STORY, null, Collections.emptyList(), false, 0, Collections.emptyList(),
            Collections.emptyList(), null);

    private final CollectionRepository collections = (CollectionRepository) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[] {CollectionRepository.class}, (proxy, method, args) -> {
                // Only the lookup by code name and type is served.
                if (method.getName().equals("getCollection") && args.length == 2
                        && collection.codeName.equals(args[0]) && collection.collectionType == args[1]) {
                    return collection;
                }
                throw new java.util.NoSuchElementException(method.getName());
            });
    private PremiumCollectionActivity open() throws InterruptedException {
        for (int i = 0; i < 300 && products.products.getValue().size() < 2; i++) Thread.sleep(10);
        rig.productRepository.insertProducts(Collections.singletonList(product), null);
        GetCollectionWithPreviewsByCodeName useCase = new GetCollectionWithPreviewsByCodeName(collections,
                rig.productRepository, new GetActiveSubscriptionsDetails(Dispatchers.getIO(), rig.productRepository),
                new FirebaseStorage(rig.app.getFilesDir(), rig.db.assetsDao(), Dispatchers.getIO()),
                new ConfigRepositoryImpl(rig.db.configDao(), new GsonConverter()), Dispatchers.getIO());
        ActivityController<PremiumCollectionActivity> controller = Robolectric.buildActivity(PremiumCollectionActivity.class,
                PremiumCollectionActivity.Companion.createIntent(rig.app, "summer"));
        PremiumCollectionActivity activity = controller.get();
        activity.injected = true;
        PremiumCollectionViewModel viewModel = new PremiumCollectionViewModel(useCase, rig.billing);
        new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.Factory() {
            @NonNull @Override @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) { return (T) viewModel; }
        }).get(PremiumCollectionViewModel.class);
        controller.setup();
        for (int i = 0; i < 500 && activity.getViewModel().getCollectionState().getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return activity;
    }

    @Test
    public void showsTitleCoverAndPrice() throws InterruptedException {
        PremiumCollectionActivity activity = open();
        assertEquals("Summer nights", activity.getTitleText().getText().toString());
        assertEquals("gs://local-store/products/summer/summer.png", collection.thumbnail);
        assertNotNull(((ImageView) activity.getCollectionThumbnail()).getDrawable());
        assertEquals(activity.getString(R.string.buy, "€2.99"), activity.getBuyButton().getText().toString());
        assertEquals(activity.getBuyButton().getText().toString(), activity.getFullBuyButton().getText().toString());
    }

    @Test
    public void buyingStartsTheBillingFlowWhichAnswersUnpaid() throws InterruptedException {
        PremiumCollectionActivity activity = open();
        activity.getBuyButton().performClick();
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(null, activity.getViewModel().getSuccessMessage().getValue());
        assertTrue(activity.getBuyButton().isEnabled());
        assertFalse(activity.isFinishing());
        assertFalse(rig.products().stream().anyMatch(Product2::isPurchased));
    }

    @Test
    public void subscribeOpensThePaywall() throws InterruptedException {
        PremiumCollectionActivity activity = open();
        activity.getSubscribeButton().performClick();
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), paywall.getComponent().getClassName());
    }
}
