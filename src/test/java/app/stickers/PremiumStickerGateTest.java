/*
 * Drives the sticker sheet's view model over the billing rig's database and product repository and
 * reads the lock icon on the "star" sticker before and after a purchase is recorded. The sticker
 * catalog is synced into the database first. After that, each starLock call reloads the stickers,
 * rechecks the subscription, renders a new picker view and scans its laid-out rows. Because every
 * call reloads, the second reading reflects the purchase recorded between the two calls.
 */
package app.stickers;

import static app.billing.BillingTestRig.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.BillingTestRig;
import app.billing.usecase.CheckActiveSubscriptionUseCase;
import app.data.remote.FirebaseStorage;
import app.data.remote.FirestoreStickers;
import app.data.repository.CollectionRepositoryImpl;
import app.data.repository.FeatureRepositoryImpl;
import app.data.repository.StickerRepository;
import app.network.VersionFactory;
import app.sticker.ProprietarySticker;
import app.sticker2.AddCustomStickerUseCase;
import app.sticker2.GetStickersUseCase;
import app.sticker2.ProprietaryStickerLoader;
import app.sticker2.StickerListLoader;
import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel;
import java.util.List;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import product.Product2;
import stickers.StickerPickerView;

/**
 * A premium gate the app runs, the sticker sheet's subscription check, over the component's
 * database and the billing service's plans: once the test records a plan as bought, the
 * subscription-only sticker shows no lock. (The sheet's view model is built as the editor's
 * injection would, which the component does not bind yet.)
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumStickerGateTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own rig with its own
     * database.
     */
    private final BillingTestRig rig = new BillingTestRig();

    @Test
    public void aRecordedSubscriptionUnlocksThePremiumSticker() throws InterruptedException {
        // Only the first plan is used below: its productId is the one recorded as bought.
        List<Product2> plans = rig.awaitPlans(2);
        UnveilDatabase db = rig.db;
        FirebaseStorage storage = new FirebaseStorage(rig.app.getFilesDir(), db.assetsDao(), Dispatchers.getIO());
        // The same subscription use case instance goes both into GetStickersUseCase and directly
        // into the view model, so both read the rig's product repository.
        CheckActiveSubscriptionUseCase subscription = new CheckActiveSubscriptionUseCase(Dispatchers.getIO(), rig.productRepository);
        StickerRepository stickers = new StickerRepository(db.sickerDataDao(), db.customStickerDao());
        StickersViewModel viewModel = new StickersViewModel(
                new GetStickersUseCase(stickers, new FeatureRepositoryImpl(db.featureDao()),
                        new CollectionRepositoryImpl(db.collectionsDao(), db.translationDao()), rig.productRepository,
                        subscription, VersionFactory.createVersionInfo(), storage, Dispatchers.getIO()),
                subscription,
                new ProprietaryStickerLoader(storage, rig.app.getFilesDir(), Dispatchers.getIO()),
                new AddCustomStickerUseCase(Dispatchers.getIO(), rig.app.getFilesDir(), rig.app, stickers),
                new StickerListLoader(Dispatchers.getIO(), stickers));
        // Fills the sticker table from the store before the first load; starLock throws an
        // AssertionError if no "star" sticker appears among the rows.
        run((scope, cont) -> new FirestoreStickers(db.sickerDataDao()).sync(cont));
        assertEquals(View.VISIBLE, starLock(viewModel));

        // Records the purchase after the first reading, so the second starLock call sees the
        // subscription.
        rig.recordPurchase(plans.get(0).productId);
        assertEquals(View.GONE, starLock(viewModel));
        // premiumState was set by the checkSubscriptionActive call inside the last starLock.
        assertTrue(viewModel.premiumState.getValue());
    }

    /** Loads the sheet as the editor does and returns the lock's visibility on the premium "star" sticker. */
    private int starLock(StickersViewModel viewModel) {
        // Stickers are loaded first and the subscription is checked second, each blocking until
        // done, so the LiveData read below holds the fresh list.
        run((scope, cont) -> GetStickersCoroutineKt.getStickers(viewModel, cont));
        run((scope, cont) -> CheckSubscriptionCoroutineKt.checkSubscriptionActive(viewModel, cont));
        // A new view for each call means no rows or lock states carry over from the previous
        // reading.
        StickerPickerView panel = new StickerPickerView(rig.app);
        panel.setStickers(viewModel.getStickersLiveData().getValue());
        // A RecyclerView attaches item views only during layout, so without this measure and
        // layout the loop would find no children. Only rows that fit within the 4000-pixel height
        // are attached and scanned.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 4000);
        RecyclerView list = panel.findViewById(R.id.rv_proprietary_stickers);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            View lock = item.findViewById(R.id.iv_premium);
            if (lock == null) continue; // a collection header
            // Maps the row's adapter position back into the view model's sticker list. This relies
            // on that list using the same positions as the adapter, header entries included.
            ProprietarySticker entry = viewModel.getStickers().get(list.getChildAdapterPosition(item));
            if ("star".equals(entry.sticker.slug)) return lock.getVisibility();
        }
        throw new AssertionError("no star sticker shown");
    }
}
