package com.quadatro.app.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;

import java.io.File;
import java.time.Duration;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.ApplicationComponentImpl;
import app.di.BaseApplication;
import com.quadatro.app.presentation.scenes.tutorial.TutorialActivity;
import com.quadatro.app.presentation.workers.AutoSyncWorker;

/**
 * The start as a user makes it: the launcher opens the splash, the splash syncs the catalogue from
 * the store stand-in into the database and, once the sync and its logo are done, hands over to
 * the home screen, which shows its tabs (and, on this first start, opens the tutorial); a sync
 * worker ends once the sync is done.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class StartFromLauncherTest {

    /** The next tests' app gets its own WorkManager again. */
    @After
    public void releaseWorkManager() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void launcherOpensSplashWhichSyncsAndOpensHome() throws Exception {
        // WorkManager with the app's worker factory, running enqueued work at once as a device does.
        WorkManagerTestInitHelper.initializeTestWorkManager(RuntimeEnvironment.getApplication(), new Configuration.Builder()
                .setWorkerFactory(((Configuration.Provider) RuntimeEnvironment.getApplication()).getWorkManagerConfiguration().getWorkerFactory())
                .setExecutor(new SynchronousExecutor()).setTaskExecutor(new SynchronousExecutor()).build());
        // A sync worker as the splash enqueues it (the splash's own is replaced, record and all, by the periodic sync).
        OneTimeWorkRequest sync = OneTimeWorkRequest.from(AutoSyncWorker.class);
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).enqueue(sync);
        StartApp.Run run = StartApp.launch(new File("target/test-screens"));

        assertEquals("com.quadatro.app.presentation.scenes.splash.SplashActivity", run.splash.getClass().getName());
        assertNotNull("the splash handed over", run.handover);
        assertEquals("com.quadatro.app.presentation.scenes.home.HomeActivity", run.handover.getComponent().getClassName());
        com.quadatro.app.presentation.scenes.home.HomeActivity home = (com.quadatro.app.presentation.scenes.home.HomeActivity) run.next;
        assertTrue("home shows its tabs", home.getWindow().getDecorView().isShown() && home.getTabLayout().getTabCount() > 0);
        ApplicationComponentImpl component = (ApplicationComponentImpl)
                ((BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent();
        try (Cursor cursor = component.databaseProvider.get().query("SELECT COUNT(*) FROM collections WHERE is_from_user = 0", null)) {
            assertTrue(cursor.moveToFirst());
            assertTrue("the sync filled the catalogue", cursor.getInt(0) > 0);
        }
        assertEquals("the sync worker ends once the sync is done", WorkInfo.State.SUCCEEDED,
                WorkManager.getInstance(home).getWorkInfoById(sync.getId()).get().getState());

        // A first start: home opens the tutorial, whose last page marks it seen; the next home opens nothing.
        android.content.Intent tutorial = shadowOf(home).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        TutorialActivity pages = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
        for (int i = 0; i < 300 && pages.getPagerAdapter().getItemCount() == 0; i++) {
            StartApp.advance(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        for (int i = 0; i < pages.getPagerAdapter().getItemCount(); i++) {
            pages.findViewById(com.quadatro.app.R.id.tv_next).performClick();
        }
        assertTrue(pages.isFinishing());
        home = Robolectric.buildActivity(com.quadatro.app.presentation.scenes.home.HomeActivity.class, run.handover).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
