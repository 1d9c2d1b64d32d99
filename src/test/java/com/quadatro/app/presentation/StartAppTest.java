package com.quadatro.app.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.ComponentName;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import androidx.work.Configuration;
import androidx.hilt.work.HiltWorkerFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android creates the manifest's application, which injects itself through its Hilt
 * base and the hand-written component, then enables the launcher of the stored theme.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    @Test
    public void applicationInjectsItselfAndEnablesTheLauncherOfItsTheme() {
        UnveilApplication app = (UnveilApplication) RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // No dark mode stored: the LIGHT launcher is the enabled one.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.quadatro.app.LIGHT")));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                pm.getComponentEnabledSetting(new ComponentName(app, "com.quadatro.app.DARK")));
        // WorkManager gets the injected worker factory.
        Configuration configuration = app.getWorkManagerConfiguration();
        assertSame(app.workerFactory, configuration.getWorkerFactory());
        assertEquals(HiltWorkerFactory.class, configuration.getWorkerFactory().getClass());
    }
}
