package com.quadatro.app.settings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.di.ApplicationComponentImpl;

import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.presentation.UnveilApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.RuntimeEnvironment;

/**
 * What the settings screens get from the app: its singleton component, whose database the
 * app's own config sync fills from the local store.
 */
final class Screens {
    private Screens() {
    }

    static ApplicationComponentImpl component() {
        return (ApplicationComponentImpl) ((UnveilApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** The app's database, its configs brought from the local store by the app's Firestore sync. */
    static UnveilDatabase databaseWithConfigs() throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, c) -> component().syncDependencyProvider.get().configsManager.sync(c));
        return component().databaseProvider.get();
    }

    /** Runs the main looper until the condition holds (the view models load off the main thread). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
