package com.quadatro.app.home;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.di.ApplicationComponentImpl;
import app.di.BaseApplication;
import com.quadatro.app.data.local.UnveilDatabase;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.start.StartApp;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.robolectric.RuntimeEnvironment;

/** The home screen as the app starts it, and the lookups the home tests share. */
final class Home {
    private Home() {
    }

    /** Starts the app from its launcher (the tutorial seen, so home opens nothing) and returns the home screen the splash opens. */
    static HomeActivity start(String name) throws Exception {
        ((ApplicationComponentImpl) ((BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent())
                .appPreferencesProvider.get().sharedPrefs.edit().putBoolean("tutorial_complete", true).apply();
        return (HomeActivity) StartApp.launch(new File("target/test-screens/" + name)).next;
    }

    /** Lets the main looper run what is due in the next {@code millis} (fake time, bounded). */
    static void settle(long millis) {
        for (long t = 0; t < millis; t += 16) {
            StartApp.advance(Duration.ofMillis(16));
        }
        // Lays out what changed, so that recycler views bind their rows.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
    }

    /** Waits (bounded, real time) for work on the app's background threads, advancing the main looper. */
    static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            StartApp.advance(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    static UnveilDatabase database() {
        return ((ApplicationComponentImpl) ((BaseApplication) RuntimeEnvironment.getApplication())
                .generatedComponent()).databaseProvider.get();
    }

    static int count(String sql, Object... args) {
        try (Cursor cursor = database().query(sql, args)) {
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    /** Views under {@code root} (shown or not) that match. */
    static List<View> find(View root, Predicate<View> test) {
        List<View> into = new ArrayList<>();
        collect(root, test, into);
        return into;
    }

    private static void collect(View view, Predicate<View> test, List<View> into) {
        if (test.test(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), test, into);
            }
        }
    }

    /** Texts of the shown text views under {@code root}. */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (View view : find(root, v -> v instanceof TextView && v.isShown())) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    /** The shown text view under {@code root} with exactly this text. */
    static TextView text(View root, String text) {
        for (View view : find(root, v -> v instanceof TextView && v.isShown())) {
            if (((TextView) view).getText().toString().equals(text)) {
                return (TextView) view;
            }
        }
        throw new AssertionError("no shown \"" + text + "\" in " + texts(root));
    }

    /** The row of the recycler view under {@code root} that holds the shown text. */
    static View rowOf(View root, String text) {
        View view = text(root, text);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Scrolls the section list of a templates tab page to a row (3: the subscription row; -1: the end, the restore row). */
    static void scrollSectionsTo(View page, int position) {
        for (View view : find(page, v -> v instanceof RecyclerView
                && ((RecyclerView) v).getAdapter() instanceof app.home.HomeSectionAdapter)) {
            RecyclerView list = (RecyclerView) view;
            list.scrollToPosition(position < 0 ? list.getAdapter().getItemCount() - 1 : position);
        }
        settle(100);
    }

    /** A collection of the user's, made through the app's repository (as the editor's flow stores it); its id. */
    static String createUserCollection(String name, com.quadatro.app.domain.model.CollectionType type) throws Exception {
        ApplicationComponentImpl component = (ApplicationComponentImpl) ((BaseApplication) RuntimeEnvironment.getApplication())
                .generatedComponent();
        return (String) kotlinx.coroutines.BuildersKt.runBlocking(kotlinx.coroutines.Dispatchers.getIO(),
                (scope, c) -> component.collectionRepositoryProvider.get().createCollection(name, "en", type, false, c));
    }

    /**
     * WorkManager with the app's configuration (its worker factory) whose enqueued work runs at once,
     * as a device runs unconstrained work; Robolectric's job scheduler never runs it. Call before the
     * app first asks for WorkManager (before {@link #start}).
     */
    static void workManagerRunsWork() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        androidx.work.Configuration config = ((androidx.work.Configuration.Provider) app).getWorkManagerConfiguration();
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app, new androidx.work.Configuration.Builder()
                .setWorkerFactory(config.getWorkerFactory())
                .setExecutor(new androidx.work.testing.SynchronousExecutor())
                .setTaskExecutor(new androidx.work.testing.SynchronousExecutor())
                .build());
    }
}
