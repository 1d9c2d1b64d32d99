/*
 * Opens a premium collection screen over the BillingTestRig's database, component and billing, as
 * the app opens it. Before each test, catalogue() writes three rows for code name "summer" (story,
 * post and feed). Each row gets an English title and 2, 1 or 3 template previews, and one product
 * "summer" is added. Each test opens the screen through the companion's intent and waits until the
 * view model has published collection, subscription and full-collection state. The tests then
 * check title, cover and price, an unpaid billing flow, the paywall, and the full-collection lists
 * and tabs. They also check that the controls lock and confetti runs once the rig holds a
 * purchase. One test first syncs the catalogue from the online database and checks three store
 * packs instead.
 */
package com.quadatro.app.presentation.scenes.premium;

import static app.billing.BillingTestRig.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.BillingTestRig;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import com.quadatro.app.data.utils.TablesUpdateStatus;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.data.local.collection.CollectionEntity;
import com.quadatro.app.data.local.product.ProductEntity;
import com.quadatro.app.data.local.template_preview.TemplatePreviewEntity;
import com.quadatro.app.data.local.translation.TranslationEntity;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;
import java.time.Duration;
import java.util.Collections;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import product.Product2;

/**
 * A premium collection opened as the app opens it (its intent, the component's injection and view
 * model) over the app's database and billing service, which answers unpaid. The test's own
 * catalogue rows: collection "summer" as 2 stories, 1 post and 3 feeds, sold as product "summer".
 */
@RunWith(RobolectricTestRunner.class)
public class PremiumCollectionActivityTest {
    /**
     * JUnit creates a fresh instance for each test, so every test gets its own rig, database and
     * purchase record.
     */
    private final BillingTestRig rig = new BillingTestRig();

    @Before
    public void catalogue() {
        UnveilDatabase db = rig.db;
        // Both arrays are indexed by t, so a story gets 2 previews, a post 1 and a feed 3. These
        // are the counts the full-collection test expects.
        int[] previews = {2, 1, 3};
        CollectionType[] types = {CollectionType.STORY, CollectionType.POST, CollectionType.FEED};
        for (int t = 0; t < types.length; t++) {
            // For example, STORY gives "summer_story", which is also used as the row's title key
            // and as the prefix of its preview ids.
            String id = "summer_" + types[t].name().toLowerCase();
            CollectionEntity collection = new CollectionEntity(id, "summer", null, types[t], id,
                    Collections.emptyList(), false, false, t);
            // Each DAO insert is a suspending call; the lambda passes the rig's continuation c
            // through to it.
            run((s, c) -> db.collectionsDao().insertCollection(new CollectionEntity[] {collection}, c));
            TranslationEntity title = new TranslationEntity("t_" + id, id, "en", "Summer nights", null, null);
            run((s, c) -> db.translationDao().insertTranslation(new TranslationEntity[] {title}, c));
            for (int i = 0; i < previews[t]; i++) {
                // For t = 0 and i = 1 this gives id "summer_story1", template
                // "summer_story_template1" and picture "previews/summer_story1.png".
                TemplatePreviewEntity preview = new TemplatePreviewEntity(id + i, id + "_template" + i,
                        "previews/" + id + i + ".png", "previews/" + id + i + "_hd.png", id, i, Collections.emptyList());
                run((s, c) -> db.templatePreviewDao().insertTemplatePreview(new TemplatePreviewEntity[] {preview}, c));
            }
        }
        // The product's id "summer" is the name the purchase test records and then expects back as
        // the success message.
        ProductEntity product = new ProductEntity("summer", "summer", "product", "item");
        run((s, c) -> db.productDao().insertProduct(new ProductEntity[] {product}, c));
    }

    /** Runs the main looper in 10 ms steps until the condition holds, for at most about 5 s. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        // Sleeping before each idle step gives background work time to post its results. A timeout
        // returns quietly and leaves the failure to the assertion that follows.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    private PremiumCollectionActivity open() throws InterruptedException {
        return open("summer");
    }

    private PremiumCollectionActivity open(String codeName) throws InterruptedException {
        // setup() takes the activity through create, start and resume, so its injection and view
        // model exist before the wait.
        PremiumCollectionActivity activity = Robolectric.buildActivity(PremiumCollectionActivity.class,
                PremiumCollectionActivity.Companion.createIntent(rig.app, codeName)).setup().get();
        PremiumCollectionViewModel model = activity.getViewModel();
        // All three states are awaited because the tests read views bound from each of them.
        until(() -> model.getCollectionState().getValue() != null && model.getSubscriptionState().getValue() != null
                && model.getFullCollectionState().getValue() != null);
        return activity;
    }

    @Test
    public void showsTitleCoverAndPrice() throws InterruptedException {
        PremiumCollectionActivity activity = open();
        assertEquals(activity.getString(R.string.collection_title, "Summer nights"), activity.getTitleText().getText().toString());
        assertNotNull(((ImageView) activity.getCollectionThumbnail()).getDrawable());
        // The price is the store's answer for the collection's product (the stand-in's details).
        assertEquals(activity.getString(R.string.buy, "RON 69"), activity.getBuyButton().getText().toString());
        // The button in the full-collection view must show the same price text as the main buy
        // button.
        assertEquals(activity.getBuyButton().getText().toString(), activity.getFullBuyButton().getText().toString());
    }

    @Test
    public void eachPremiumPackOfTheStoreShowsItsNameCoverAndPrice() throws Exception {
        ManagerRegistry registry = rig.component.syncDependencyProvider.get();
        // The sync blocks on the IO dispatcher, so the packs opened below exist in the database
        // before any screen opens.
        BuildersKt.runBlocking(Dispatchers.getIO(), (s, c) ->
                SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), c));
        for (String[] pack : new String[][] {{"minimal", "Minimal"}, {"bold", "Bold"}, {"mono", "Mono"}}) {
            PremiumCollectionActivity activity = open(pack[0]);
            assertEquals(activity.getString(R.string.collection_title, pack[1]), activity.getTitleText().getText().toString());
            ImageView cover = (ImageView) activity.getCollectionThumbnail();
            // The cover loads asynchronously; a BitmapDrawable tells the loaded picture apart from
            // the placeholder.
            until(() -> cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            // Writes the screen to target/test-screens/premium under the pack's code name.
            com.quadatro.app.start.StartApp.save(activity, new java.io.File("target/test-screens/premium"), pack[0]);
            assertTrue("the store's cover, not the placeholder", cover.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
            assertEquals(activity.getString(R.string.buy, "RON 69"), activity.getBuyButton().getText().toString());
        }
    }

    @Test
    public void buyingStartsTheBillingFlowWhichAnswersUnpaid() throws InterruptedException {
        PremiumCollectionActivity activity = open();
        activity.getBuyButton().performClick();
        // A fixed 200 ms or so of looper time is used instead of until(), because the expected
        // outcome is that nothing changes, so there is no condition to wait for.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertEquals(null, activity.getViewModel().getSuccessMessage().getValue());
        assertTrue(activity.getBuyButton().isEnabled());
        assertFalse(activity.isFinishing());
        // Neither the rig's purchase count nor any product's purchased flag may change after an
        // unpaid flow.
        assertEquals(0, rig.purchaseCount());
        assertFalse(rig.products().stream().anyMatch(Product2::isPurchased));
    }

    @Test
    public void subscribeOpensThePaywall() throws InterruptedException {
        PremiumCollectionActivity activity = open();
        activity.getSubscribeButton().performClick();
        // Reads and removes the intent the click recorded; a missing intent fails on getComponent.
        Intent paywall = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), paywall.getComponent().getClassName());
    }

    private static int shown(View root, int list) {
        // Counts the items the list's adapter holds, not the rows laid out on screen.
        return ((RecyclerView) root.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void seeCollectionShowsItsStoriesPostsAndFeeds() throws InterruptedException {
        PremiumCollectionActivity activity = open();
        FullCollectionView full = activity.getFullCollectionView();
        assertEquals(View.GONE, full.getVisibility());
        activity.findViewById(R.id.tv_see_collection).performClick();
        until(() -> full.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, full.getVisibility());
        assertEquals("Summer nights", ((TextView) full.findViewById(R.id.tv_collection)).getText().toString());
        // These counts, 2, 1 and 3, are the previews catalogue() wrote for story, post and feed.
        assertEquals(2, shown(full, R.id.rv_stories));
        assertEquals(1, shown(full, R.id.rv_posts));
        assertEquals(3, shown(full, R.id.rv_feeds));
        assertEquals(View.VISIBLE, full.findViewById(R.id.rv_stories).getVisibility());
        TabLayout tabs = full.findViewById(R.id.tl_collection_type);
        // Tab index 2 is the third tab, feeds; selecting it must show that list and hide the
        // stories list.
        tabs.selectTab(tabs.getTabAt(2));
        assertEquals(View.VISIBLE, full.findViewById(R.id.rv_feeds).getVisibility());
        assertEquals(View.GONE, full.findViewById(R.id.rv_stories).getVisibility());
    }

    @Test
    public void aPurchaseRecordedByTheTestChangesTheControlsAndShowsConfetti() throws InterruptedException {
        PremiumCollectionActivity activity = open();
        // The purchase is recorded before the click, so the flow the click starts finds "summer"
        // already bought.
        rig.recordPurchase("summer");
        activity.getBuyButton().performClick();
        // The buy button turning off is the first visible sign that the purchase was handled; the
        // remaining controls and confetti are checked afterwards.
        until(() -> !activity.getBuyButton().isEnabled());
        assertEquals("summer", activity.getViewModel().getSuccessMessage().getValue());
        assertFalse(activity.getBuyButton().isEnabled());
        assertFalse(activity.getFullBuyButton().isEnabled());
        assertFalse(activity.getSubscribeButton().isEnabled());
        assertFalse(activity.getFullSubscribeButton().isEnabled());
        assertTrue(activity.getKonfettiView().isActive());
    }
}
