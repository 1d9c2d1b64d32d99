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
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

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
        HomeActivity home = Home.start("home-restore");
        assertNull("the store's what's new is for another version", home.getSupportFragmentManager().findFragmentByTag("WhatsNew"));
        // Made elsewhere after home loaded: home shows it only once it reloads.
        Home.createUserCollection("Trip", CollectionType.STORY);
        View stories = home.getCollectionTypesView().storiesView;
        Home.scrollSectionsTo(stories, 3);
        Home.text(stories, "Get the subscription").performClick();
        assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        Home.scrollSectionsTo(stories, -1);

        Home.text(stories, "Restore purchases").performClick();
        Home.settle(100);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("RestoreProducts"));
        assertTrue(Home.await(() -> home.getSupportFragmentManager().findFragmentByTag("RestoreProducts") == null));

        home.getTabLayout().getTabAt(home.indexOfTab("MySpaceFragment")).select();
        Home.settle(500);
        assertTrue(Home.texts(home.getContainerLayout()).contains("Trip"));
        home.getRightButton().performClick();
        assertEquals("com.quadatro.app.presentation.scenes.settings.SettingsActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void whatsNewShowsOncePerVersion() throws Exception {
        File store = storeWithWhatsNew("3.0.1");
        System.setProperty("store.dir", store.getPath());
        try {
            StartApp.Run run = StartApp.launch(new File("target/test-screens/home-whats-new"));
            HomeActivity first = (HomeActivity) run.next;
            assertNotNull(first.getSupportFragmentManager().findFragmentByTag("WhatsNew"));
            assertEquals("kept as shown", "3.0.1", ((app.di.ApplicationComponentImpl) ((app.di.BaseApplication)
                    RuntimeEnvironment.getApplication()).generatedComponent()).appPreferencesProvider.get().getCurrentWhatsNewVersion());

            HomeActivity again = Robolectric.buildActivity(HomeActivity.class, run.handover).setup().get();
            Home.settle(1000);
            assertNull("already shown for this version", again.getSupportFragmentManager().findFragmentByTag("WhatsNew"));
        } finally {
            System.clearProperty("store.dir");
        }
    }

    /** A copy of the local store whose what's-new config carries the given version. */
    private static File storeWithWhatsNew(String version) throws IOException {
        Path from = new File("stubs/store").toPath();
        Path to = new File("target/test-stores/whats-new-" + version).toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        Path config = to.resolve("firestore/configs/whats_new_android.json");
        String json = new String(Files.readAllBytes(config), StandardCharsets.UTF_8);
        Files.write(config, json.replace("\\\"version\\\": \\\"1.0\\\"", "\\\"version\\\": \\\"" + version + "\\\"")
                .getBytes(StandardCharsets.UTF_8));
        assertTrue(new String(Files.readAllBytes(config), StandardCharsets.UTF_8).contains(version));
        return to.toFile();
    }
}
