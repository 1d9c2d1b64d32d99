package com.quadatro.app.settings;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.room.Room;

import app.clicks.DarkModeDialog;
import app.clicks.RateUsDialog;
import app.data.remote.FirestoreConfigs;
import app.data.repository.ConfigRepositoryImpl;
import app.di.ApplicationComponentImpl;
import app.json2.GsonConverter;
import app.usecase.config.GetConfigUseCase;

import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.presentation.UnveilApplication;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.robolectric.RuntimeEnvironment;

/**
 * What the screens of issue 15 get from the app: its singleton component, a database filled from
 * the local store by the app's own config sync, and the bindings the application component does
 * not make yet (the activities' view models), made here the way the component would make them.
 */
final class Screens {
    private Screens() {
    }

    static ApplicationComponentImpl component() {
        return (ApplicationComponentImpl) ((UnveilApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** A database whose configs the app's Firestore sync brought from the local store. */
    static UnveilDatabase databaseWithConfigs() throws InterruptedException {
        UnveilDatabase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), UnveilDatabase.class)
                .allowMainThreadQueries().build();
        // The tutorial images the sync would cache are not what these screens show.
        FirestoreConfigs sync = new FirestoreConfigs(db.configDao(), new GsonConverter(), (urls, c) -> Unit.INSTANCE);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> sync.sync(c));
        return db;
    }

    static GetConfigUseCase getConfigUseCase(UnveilDatabase db) {
        return new GetConfigUseCase(new ConfigRepositoryImpl(db.configDao(), new GsonConverter()),
                component().ioDispatcherProvider.get());
    }

    /** Puts the view model into the activity's store, where its ViewModelLazy finds it. */
    static <T extends ViewModel> void bindViewModel(ComponentActivity activity, Class<T> type, Supplier<T> make) {
        new ViewModelProvider(activity.getViewModelStore(), new ViewModelProvider.Factory() {
            @Override
            @SuppressWarnings("unchecked")
            public <V extends ViewModel> V create(Class<V> modelClass) {
                return (V) make.get();
            }
        }).get(type);
    }

    /**
     * Injects the dialogs the host opens as the fragment component would (it does not bind them
     * yet): their Hilt bases find themselves injected on attach.
     */
    static void injectDialogs(FragmentActivity host) {
        host.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentPreAttached(FragmentManager fm, Fragment f, Context context) {
                if (f instanceof DarkModeDialog) {
                    ((DarkModeDialog) f).injected = true;
                    ((DarkModeDialog) f).sharedPreferencesHelper = component().appPreferencesProvider.get();
                    ((DarkModeDialog) f).analyticsManager = component().analyticsManagerProvider.get();
                } else if (f instanceof RateUsDialog) {
                    ((RateUsDialog) f).injected = true;
                    ((RateUsDialog) f).analyticsManager = component().analyticsManagerProvider.get();
                }
            }
        }, true);
    }

    /** Runs the main looper until the condition holds (the view models load off the main thread). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
