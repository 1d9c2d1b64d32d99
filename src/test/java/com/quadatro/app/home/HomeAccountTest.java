/*
 * Drives the started home screen under Robolectric with native graphics and a shadowed Google API
 * availability check. The restore test adds a collection after home has loaded, scrolls the
 * stories section list to the subscription row and then the restore row, waits for the restore
 * dialog to close, and finds that collection in my space as proof home reloaded. The what's-new
 * test launches the app, checks the dialog and the version stored for it, then builds a second
 * home from the same handover and expects no dialog.
 */
package com.quadatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import com.quadatro.app.start.StartApp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Home's account rows: the subscription row (the paywall), restore purchases (its dialog, then home
 * reloads), the settings button of my space, and the what's-new dialog, shown for its version once.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeAccountTest {

    @Test
    public void restorePurchasesShowsItsDialogThenHomeReloads() throws Exception {
        // Home.start marks the tutorial seen, so home opens with nothing over it.
        HomeActivity home = Home.start("home-restore");
        // Made elsewhere after home loaded: home shows it only once it reloads.
        Home.createUserCollection("Trip", CollectionType.STORY);
        // The stories templates page is the view the scrolling and text lookups search.
        View stories = home.getCollectionTypesView().storiesView;
        // Row 3 is the subscription row; scrolling binds it, since text lookups only find shown
        // views.
        Home.scrollSectionsTo(stories, 3);
        Home.text(stories, "Get the subscription").performClick();
        // getNextStartedActivity takes the recorded intent off the queue, so the settings check
        // later sees only newer starts.
        assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // -1 scrolls to the last row, the restore row.
        Home.scrollSectionsTo(stories, -1);

        Home.text(stories, "Restore purchases").performClick();
        Home.settle(100);
        // After 100 ms of fake time the restore dialog is present under its tag.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("RestoreProducts"));
        // The restore ends on background threads, so await polls in real time; it returns false
        // after its bounded tries, failing the assertion.
        assertTrue(Home.await(() -> home.getSupportFragmentManager().findFragmentByTag("RestoreProducts") == null));

        // indexOfTab gives the tab position of the named fragment.
        home.getTabLayout().getTabAt(home.indexOfTab("MySpaceFragment")).select();
        Home.settle(500);
        // Trip was stored after home loaded, so finding it in my space shows home reloaded.
        assertTrue(Home.texts(home.getContainerLayout()).contains("Trip"));
        home.getRightButton().performClick();
        assertEquals("com.quadatro.app.presentation.scenes.settings.SettingsActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whatsNewShowsOncePerVersion() throws Exception {
        // Launched without Home.start, and the run is kept so its handover can start a second
        // home.
        StartApp.Run run = StartApp.launch(new File("target/test-screens/home-whats-new"));
        HomeActivity first = (HomeActivity) run.next;
        assertNotNull(first.getSupportFragmentManager().findFragmentByTag("WhatsNew"));
        // The version recorded as shown must equal the installed versionName.
        assertEquals("kept as shown: the store's what's new is for the app's version",
                first.getPackageManager().getPackageInfo(first.getPackageName(), 0).versionName,
                ((app.di.ApplicationComponentImpl) ((app.di.BaseApplication) RuntimeEnvironment.getApplication())
                        .generatedComponent()).appPreferencesProvider.get().getCurrentWhatsNewVersion());

        // A second home from the same handover, now with this version recorded as shown.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, run.handover).setup().get();
        // One second of fake time, enough for a what's-new dialog to appear if one were scheduled.
        Home.settle(1000);
        assertNull("already shown for this version", again.getSupportFragmentManager().findFragmentByTag("WhatsNew"));
    }
}
