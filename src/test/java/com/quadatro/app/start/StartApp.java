package com.quadatro.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * The start command (README): Android's start as Robolectric plays it. The manifest's application
 * is created, the launcher that the package manager resolves (the enabled theme alias) opens its
 * activity, the main looper is advanced until the splash hands over to the next screen, and each
 * screen shown is saved as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Real time the splash gets to sync and animate before the start gives up. */
    static final long HANDOVER_TIMEOUT_MS = Long.getLong("start.timeout", 120_000L);

    @Test
    public void start() throws Exception {
        Run run = launch(new File("target/screens"));
        System.out.println("[start] screens: " + run.screens);
        System.out.println("[start] splash handed over to: " + run.handover);
        if (run.handover == null) {
            throw new AssertionError("the splash did not hand over within " + HANDOVER_TIMEOUT_MS + " ms");
        }
        // What the next screen opened over itself (the tutorial, on a first start).
        Intent opened = run.next == null ? null : shadowOf(run.next).getNextStartedActivity();
        if (opened != null) {
            Activity shown = Robolectric.buildActivity(Class.forName(opened.getComponent().getClassName())
                    .asSubclass(Activity.class), opened).setup().get();
            for (int i = 0; i < 100; i++) {
                advance(Duration.ofMillis(16));
                Thread.sleep(5);
            }
            System.out.println("[start] then opened: " + save(shown, new File("target/screens"), "4-" + shown.getClass().getSimpleName()));
        }
    }

    /** What a start did: the screens saved, the intent the splash handed over, the next screen. */
    public static final class Run {
        public final List<File> screens = new ArrayList<>();
        public Activity splash;
        public Intent handover;
        public Activity next;
    }

    /** The launcher intent as the home screen of a device builds it. */
    public static Intent launcherIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) {
            throw new AssertionError("no launcher activity enabled");
        }
        ActivityInfo info = launchers.get(0).activityInfo;
        return intent.setClassName(info.packageName, info.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    /**
     * Gives the device's default network the internet capability, as on a phone that is online:
     * Robolectric's default network has none, so the app (rightly) takes it for offline.
     */
    public static void online() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    /**
     * Creates the content providers the manifest declares, as Android does when it starts the
     * process (Robolectric creates none): androidx.startup's provider initialises the process
     * lifecycle, which the app's sync follows.
     */
    @SuppressWarnings("unchecked")
    public static void installProviders() throws Exception {
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                        android.content.pm.PackageManager.GET_PROVIDERS | android.content.pm.PackageManager.GET_META_DATA);
        for (android.content.pm.ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider(
                    (Class<? extends android.content.ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /** Starts the app from its launcher and follows the splash until it hands over. */
    public static Run launch(File screensDir) throws Exception {
        Run run = new Run();
        installProviders();
        online();
        Intent launcher = launcherIntent();
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(launcher.getComponent(), 0);
        String target = info.targetActivity != null ? info.targetActivity : info.name;
        System.out.println("[start] launcher " + launcher.getComponent().getClassName() + " -> " + target);
        Class<? extends Activity> launcherActivity;
        try {
            launcherActivity = Class.forName(target).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("the launcher's activity is not in the build yet: " + target);
        }
        ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcherActivity, launcher).setup();
        run.splash = splash.get();
        advance(Duration.ofMillis(50));
        run.screens.add(save(run.splash, screensDir, "1-splash"));
        long end = System.currentTimeMillis() + HANDOVER_TIMEOUT_MS;
        while (System.currentTimeMillis() < end) {
            run.handover = shadowOf(run.splash).getNextStartedActivity();
            if (run.handover != null) {
                break;
            }
            advance(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        run.screens.add(save(run.splash, screensDir, "2-splash-last"));
        if (run.handover == null) {
            return run;
        }
        Class<?> next;
        try {
            next = Class.forName(run.handover.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            System.out.println("[start] the next screen is not in the build: " + run.handover.getComponent());
            return run;
        }
        ActivityController<? extends Activity> home = Robolectric.buildActivity(next.asSubclass(Activity.class),
                run.handover).setup();
        run.next = home.get();
        for (int i = 0; i < 100; i++) {
            advance(Duration.ofMillis(16));
            Thread.sleep(5);
        }
        run.screens.add(save(run.next, screensDir, "3-" + next.getSimpleName()));
        return run;
    }

    /** Runs what is due on the main looper after the given (fake) time. */
    public static void advance(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * The tags of the fragments that the activity shows from now on, kept after they close: a dialog
     * whose work is quick can open and close within one step of the looper.
     */
    public static java.util.Set<String> shownFragments(androidx.fragment.app.FragmentActivity activity) {
        java.util.Set<String> tags = java.util.concurrent.ConcurrentHashMap.newKeySet();
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(
                new androidx.fragment.app.FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentAttached(androidx.fragment.app.FragmentManager manager,
                            androidx.fragment.app.Fragment fragment, android.content.Context context) {
                        if (fragment.getTag() != null) tags.add(fragment.getTag());
                    }
                }, false);
        return tags;
    }

    /** Draws the activity's window (its decor view) into a bitmap and writes it as a PNG. */
    public static File save(Activity activity, File dir, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
