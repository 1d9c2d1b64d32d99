package com.quadatro.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.ApplicationComponentImpl;
import app.di.BaseApplication;

/**
 * The start as a user makes it: the launcher opens the splash, the splash syncs the catalogue from
 * the store stand-in into the database and, once the sync and its logo are done, hands over to
 * the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StartFromLauncherTest {

    @Test
    public void launcherOpensSplashWhichSyncsAndOpensHome() throws Exception {
        StartApp.Run run = StartApp.launch(new File("target/test-screens"));

        assertEquals("com.quadatro.app.presentation.scenes.splash.SplashActivity", run.splash.getClass().getName());
        assertNotNull("the splash handed over", run.handover);
        assertEquals("com.quadatro.app.presentation.scenes.home.HomeActivity", run.handover.getComponent().getClassName());
        ApplicationComponentImpl component = (ApplicationComponentImpl)
                ((BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        try (Cursor cursor = component.databaseProvider.get().query("SELECT COUNT(*) FROM collections WHERE is_from_user = 0", null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue("the sync filled the catalogue", cursor.getInt(0) > 0);
        }
    }
}
