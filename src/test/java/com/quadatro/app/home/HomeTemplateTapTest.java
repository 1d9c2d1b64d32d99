/*
 * Taps template tiles on home's posts page and checks where each tap leads: the started intent's
 * class and extras, whether a fragment tagged "TemplateSync" is still attached, and how many rows
 * an SQL count finds in the templates table. Tests that expect a download call
 * Home.workManagerRunsWork before starting home, and the @After hook clears the WorkManager
 * delegate afterwards. postsPage selects the second collection-type tab and lets it settle before
 * any row is looked up, since the tiles are found inside that page.
 */
package com.quadatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import app.billing.BillingTestRig;
import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

/**
 * Tapping a template tile: one not stored yet opens the download dialog, whose result opens the
 * catalogue preview of its collection (by code name and type); a stored one opens the preview at
 * once. A premium pack's tile carries the badge and, unbought, opens the pack's premium screen. Offline, home says
 * so.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeTemplateTapTest {

    /** The next tests' app gets its own WorkManager again. */
    @After
    public void releaseWorkManager() {
        // The delegate is static, so if it stayed set it would carry over into the next test run
        // in the same process.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void aTemplateNotStoredDownloadsThenOpensThePreview() throws Exception {
        // Called before Home.start so that the tap below can carry out its download. The premium
        // and offline tests do not call it, and neither of them expects a download.
        Home.workManagerRunsWork();
        HomeActivity home = Home.start("home-template");
        View pastel = Home.rowOf(postsPage(home), "Pastel");

        // The set is taken before the click so that fragments shown during the tap are recorded.
        // The dialog is gone from the fragment manager once the download ends, so this set is the
        // only proof that it appeared.
        java.util.Set<String> shown = com.quadatro.app.start.StartApp.shownFragments(home);
        Home.rowOf(pastel, "Template 0").performClick();
        assertTrue("the download dialog opens", Home.await(() -> shown.contains("TemplateSync")));
        // peek leaves the intent queued, so getNextStartedActivity below can take it and assert
        // its extras.
        assertTrue("once downloaded, the preview opens", Home.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        // Exactly one row with the tile's id shows that the download stored the template before
        // the preview opened.
        assertEquals(1, Home.count("SELECT COUNT(*) FROM templates WHERE id = 'pastel_01'"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("TemplateSync"));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity",
                preview.getComponent().getClassName());
        assertEquals("pastel", preview.getStringExtra("preview_collection_code_name"));
        // The type is passed as the enum's ordinal, so reordering the CollectionType constants
        // would change the expected number.
        assertEquals(CollectionType.POST.ordinal(), preview.getIntExtra("preview_collection_type", -1));

        // Second tap on the same tile. The earlier getNextStartedActivity consumed the first
        // intent, so the await here waits for a new one, and no dialog may appear because the
        // template is already stored.
        Home.rowOf(pastel, "Template 0").performClick();
        assertTrue("stored now: straight to the preview", Home.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals("pastel", shadowOf(home).getNextStartedActivity().getStringExtra("preview_collection_code_name"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("TemplateSync"));
    }

    @Test
    public void aPremiumTileCarriesTheBadgeAndOpensItsPremiumScreenDownloadingNothing() throws Exception {
        HomeActivity home = Home.start("home-template-premium");
        View posts = postsPage(home);
        assertFalse(Home.rowOf(Home.rowOf(posts, "Pastel"), "Template 0").findViewById(R.id.iv_premium).isShown());
        View minimal = Home.rowOf(Home.rowOf(posts, "Minimal"), "Template 0");
        // isShown is true only if the badge and every one of its ancestors are visible, so this
        // checks that the badge is really on screen.
        assertTrue(minimal.findViewById(R.id.iv_premium).isShown());

        minimal.performClick();
        assertTrue(Home.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent premium = shadowOf(home).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity", premium.getComponent().getClassName());
        assertEquals("minimal", premium.getStringExtra("argument.collection_code_name"));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("TemplateSync"));
        // Zero rows means the premium redirect happened without storing the template.
        assertEquals(0, Home.count("SELECT COUNT(*) FROM templates WHERE id = 'minimal_post_01'"));
    }

    @Test
    public void withAPurchaseRecordedThePremiumTileHasNoBadgeAndDownloads() throws Exception {
        Home.workManagerRunsWork();
        // The purchase is recorded before Home.start, so it is already present when home builds
        // its tiles.
        new BillingTestRig().recordPurchase("minimal");
        HomeActivity home = Home.start("home-template-bought");
        View minimal = Home.rowOf(Home.rowOf(postsPage(home), "Minimal"), "Template 0");
        assertFalse(minimal.findViewById(R.id.iv_premium).isShown());

        minimal.performClick();
        assertTrue(Home.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        assertEquals("minimal", shadowOf(home).getNextStartedActivity().getStringExtra("preview_collection_code_name"));
        // One stored row means a bought premium tile takes the same download path as a free one.
        assertEquals(1, Home.count("SELECT COUNT(*) FROM templates WHERE id = 'minimal_post_01'"));
    }

    @Test
    public void offlineATemplateNotStoredSaysThereIsNoInternet() throws Exception {
        HomeActivity home = Home.start("home-template-offline");
        View pastel = Home.rowOf(postsPage(home), "Pastel");
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Gives the active network an empty NetworkCapabilities, which carries no internet
        // capability. This happens after Home.start, so only the tap sees the offline state.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(),
                ShadowNetworkCapabilities.newInstance());

        Home.rowOf(pastel, "Template 0").performClick();
        assertTrue(Home.await(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("TemplateSync"));
        // null means the tap started no activity at all.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The templates tab's posts page, selected by its tab. */
    private static View postsPage(HomeActivity home) {
        // Index 1 is the tab that shows postsView. assertNotNull fails early if the layout has
        // fewer than two tabs.
        TabLayout types = home.getCollectionTypesView().findViewById(R.id.tl_collection_type);
        TabLayout.Tab posts = types.getTabAt(1);
        assertNotNull(posts);
        posts.select();
        // Gives the tab switch time to lay out the posts page before the callers search it for
        // rows.
        Home.settle(500);
        return home.getCollectionTypesView().postsView;
    }
}
