/*
 * Opens a templates section's "see all" grid and checks its shown texts in order: on the stories
 * page for a collection with no buy buttons and one sold in the store, then on the posts page for
 * a title changed in the database while the grid is open. A Timber tree planted around the buy
 * click collects any log message, and the purchase table and the still-shown buy button show
 * nothing was bought. The update test writes the translation directly and asks Room's invalidation
 * tracker to refresh so the open grid rereads it.
 */
package com.quadatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.collections.CollectionsTabView;
import com.google.android.material.tabs.TabLayout;
import com.quadatro.app.R;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import timber.log.Timber;

/**
 * "See all" on a templates section: the collection's full grid; a collection sold in the store
 * shows its price to buy and "free with pro", which opens the paywall. The billing stand-in answers
 * unpaid, so a buy unlocks nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeCollectionGridTest {

    @Test
    public void seeAllShowsTheGridWithPriceAndFreeWithProUntilBought() throws Exception {
        HomeActivity home = Home.start("home-grid");
        View stories = home.getCollectionTypesView().storiesView;

        // rowOf climbs from the title text to its recycler row; that row's see-all link opens the
        // grid.
        Home.rowOf(stories, "Sunset").findViewById(R.id.tv_see_all).performClick();
        Home.settle(500);
        // Sunset's grid shows its title, Close and two templates, with no price or pro button.
        assertEquals(List.of("Sunset", "Close", "Template 0", "Template 1"), Home.texts(stories));

        Home.text(stories, "Close").performClick();
        Home.settle(500);
        Home.rowOf(stories, "Minimal").findViewById(R.id.tv_see_all).performClick();
        Home.settle(500);
        // Minimal's grid adds the store price and the pro button after the templates.
        assertEquals(List.of("Minimal", "Close", "Template 0", "Template 1", "Buy for RON 69", "Free with Pro"),
                Home.texts(stories));

        List<String> errors = new ArrayList<>();
        // Every message, whatever its priority, is collected; the test expects none during the
        // buy.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                errors.add(message + " " + t);
            }
        });
        Home.text(stories, "Buy for RON 69").performClick();
        Home.settle(500);
        // Removes the tree so later tests log nothing into this list.
        Timber.uprootAll();
        assertEquals("the buy reached the billing service with the store's details", List.of(), errors);
        assertEquals("unpaid: nothing recorded", 0, Home.count("SELECT COUNT(*) FROM billing_purchase_details"));
        assertTrue("still for sale", Home.text(stories, "Buy for RON 69").isShown());

        Home.text(stories, "Free with Pro").performClick();
        // "Free with Pro" starts the paywall, whose intent is read here.
        Intent paywall = shadowOf(home).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity",
                paywall.getComponent().getClassName());

        Home.text(stories, "Close").performClick();
        Home.settle(500);
        // Close returns to the section list with its see-all links.
        assertTrue(Home.texts(stories).containsAll(List.of("Sunset", "Minimal", "See all")));
        // The buy button, found by id, is no longer shown once the grid closes.
        assertFalse(stories.findViewById(R.id.mbtn_buy).isShown());
    }

    @Test
    public void anOpenPostsCollectionShowsItsUpdateOnceStored() throws Exception {
        HomeActivity home = Home.start("home-grid-update");
        TabLayout types = home.getCollectionTypesView().findViewById(R.id.tl_collection_type);
        // Tab 1 of the type tabs holds the posts page.
        types.getTabAt(1).select();
        Home.settle(500);
        CollectionsTabView posts = home.getCollectionTypesView().postsView;
        Home.rowOf(posts, "Pastel").findViewById(R.id.tv_see_all).performClick();
        Home.settle(500);
        // The grid's title view shows the collection's title.
        assertEquals("Pastel", posts.tabController.getTitleView().getText().toString());

        // Written through the open helper, so Room's own tracking does not learn of the change by
        // itself.
        Home.database().getOpenHelper().getWritableDatabase().execSQL(
                "UPDATE translation SET title = ? WHERE collection_id = ? AND language = ?",
                new Object[] {"Pastel tones", "post_pastel", "en"});
        // Asks the tracker to check the tables for changes, so queries observing translation run
        // again.
        Home.database().getInvalidationTracker().refreshVersionsAsync();
        // contentEquals compares the CharSequence directly; await polls because the refresh and
        // requery are asynchronous.
        assertTrue(Home.await(() -> "Pastel tones".contentEquals(posts.tabController.getTitleView().getText())));
    }
}
