/*
 * Builds home with Robolectric, where the real update manager's request fails and the failure is
 * logged. It then puts Play Core's FakeAppUpdateManager into home's AppUpdater by reflection and
 * steps the fake through a flexible update. A pause and resume makes home ask for update info
 * again, so the fake's answer reaches the status view. Each state change of the fake is followed
 * by a short settle before the status text is read.
 */
package com.quadatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.widget.AppCompatTextView;

import app.update.AppUpdater;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import com.quadatro.app.start.StartApp;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import timber.log.Timber;

/**
 * Home asks for the update info as it shows: the real manager's answer here (no Play Store) is a
 * failure, which is logged; with Play Core's fake manager an available update shows the status text,
 * whose click runs the flexible flow, the status following the install states.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeUpdateTest {

    @Test
    public void failedInfoIsLoggedAndAnAvailableUpdateRunsFromTheStatusText() throws Exception {
        List<String> logs = new ArrayList<>();
        // The tree, which keeps only messages, is planted before the activity is built so that the
        // log from the first info request is caught.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logs.add(message);
            }
        });
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        assertTrue(Home.await(() -> logs.stream().anyMatch(m -> m.startsWith("Failed checking the app update info"))));
        // Uprooted as soon as the message is found, so the tree does not outlive this test.
        Timber.uprootAll();
        AppCompatTextView status = home.getUpdateStatusView();
        assertFalse(status.isShown());

        FakeAppUpdateManager fake = new FakeAppUpdateManager(home);
        // The field is replaced on the AppUpdater that home itself holds, so every later request
        // and click goes to the fake.
        Field manager = AppUpdater.class.getField("appUpdateManager");
        manager.setAccessible(true);
        manager.set(home.getAppUpdater(), fake);
        // Marks an update as available with version code 42; the status view only reacts after the
        // pause and resume below.
        fake.setUpdateAvailable(42);
        controller.pause().resume();
        Home.settle(100);
        assertTrue(status.isShown());

        status.performClick();
        // The fake shows its confirmation dialog instead of a Play screen. The user's acceptance,
        // the download start and its completion are then driven by hand, one state at a time.
        assertTrue(fake.isConfirmationDialogVisible());
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        Home.settle(100);
        assertEquals("Downloading update", status.getText().toString());
        // Saves the screen in its downloading state into the test-screens folder.
        StartApp.save(home, new File("target/test-screens/home-update"), "downloading");
        fake.downloadCompletes();
        Home.settle(100);
        assertEquals("Installing update", status.getText().toString());
        // Once the download completes, home must also have added a fragment tagged
        // app_update_dialog.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("app_update_dialog"));
    }
}
