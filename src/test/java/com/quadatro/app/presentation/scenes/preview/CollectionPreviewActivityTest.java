/*
 * Opens the catalogue preview as home opens it: the tutorial is marked complete, the whole app is
 * launched through StartApp, and the activity is built from an intent. Its choreographer is
 * paused, so frames come only as the looper clock advances. Tests check stories paging, feed
 * pages, and the premium icon and button text for a free and a premium collection. They also check
 * where the use-template button leads: a download, then the create dialog, then the editor; or the
 * premium screen for an unbought pack. Tests that need downloads replace WorkManager with a
 * synchronous test instance, and that instance is released after every test.
 */
package com.quadatro.app.presentation.scenes.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.BillingTestRig;
import app.collection.preview.CollectionPreviewFeedView;
import app.collection.preview.StoriesPreviewView;

import com.quadatro.app.R;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.editor.preview.story.StoriesProgressView;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import com.quadatro.app.start.StartApp;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The catalogue preview, opened as home opens it (class name, code name and type ordinal) after the
 * app has started and synced the store: its stories or feed pages, free or premium.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class CollectionPreviewActivityTest {

    private static CollectionPreviewActivity open(String codeName, CollectionType type) throws Exception {
        // The tutorial seen: home opens nothing over itself, so the next started screen is the preview's.
        ((app.di.ApplicationComponentImpl) ((app.di.BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent())
                .appPreferencesProvider.get().sharedPrefs.edit().putBoolean("tutorial_complete", true).apply();
        StartApp.launch(new File("target/test-screens/collection-preview"));
        // The activity is named by class name and gets the code name plus the type's ordinal, the
        // same extras home sends.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity")
                .putExtra("preview_collection_code_name", codeName)
                .putExtra("preview_collection_type", type.ordinal());
        // Frames only as the clock advances: the story bar animates without end.
        ShadowChoreographer.setPaused(true);
        // Each frame takes 16 ms of looper time, so the endless progress animation moves only as
        // idle() advances the clock.
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        CollectionPreviewActivity activity = Robolectric.buildActivity(CollectionPreviewActivity.class, intent)
                .setup().get();
        // Once collection state exists, five more steps (about 50 ms of looper time) let the views
        // bind it before the test reads them.
        idleUntil(() -> activity.getViewModel().collectionState.getValue() != null);
        idle(5);
        return activity;
    }

    private static void idle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            // Each step advances the main looper's clock by 10 ms and then sleeps 10 ms of real
            // time, so background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 steps, at least 10 s; a timeout returns quietly and leaves the failure to the
        // assertion that follows.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(1);
        }
    }

    /** The next tests' app gets its own WorkManager again. */
    @After
    public void releaseWorkManager() {
        // Drops the synchronous test WorkManager that workManagerRunsWork installed.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    /** Robolectric never runs WorkManager work in the full app: the app's own configuration, run at once. */
    private static void workManagerRunsWork() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The application must implement Configuration.Provider. Its worker factory is reused so
        // workers are built the way the app builds them.
        androidx.work.Configuration config = ((androidx.work.Configuration.Provider) app).getWorkManagerConfiguration();
        // Synchronous executors run enqueued work on the thread that enqueues it, so a download
        // finishes within the click's handling. Tests call this after open(), once the app exists.
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app, new androidx.work.Configuration.Builder()
                .setWorkerFactory(config.getWorkerFactory())
                .setExecutor(new androidx.work.testing.SynchronousExecutor())
                .setTaskExecutor(new androidx.work.testing.SynchronousExecutor())
                .build());
    }

    @Test
    public void useTemplateDownloadsItThenCreatesTheCollectionAndOpensTheEditor() throws Exception {
        CollectionPreviewActivity activity = open("sunset", CollectionType.STORY);
        workManagerRunsWork();
        // Taken before the click, so a dialog that opens and has already closed by the next check
        // still counts as shown.
        java.util.Set<String> shown = StartApp.shownFragments(activity);
        activity.useTemplateButton.getValue().performClick();
        idleUntil(() -> shown.contains("SYNC_DIALOG"));
        assertTrue("the download dialog opens", shown.contains("SYNC_DIALOG"));
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CREATE_COLLECTION_DIALOG") != null);
        // The sync dialog being gone while the create dialog is present shows the download
        // finished before collection creation began.
        assertNull("the download ran to the end", activity.getSupportFragmentManager().findFragmentByTag("SYNC_DIALOG"));
        androidx.fragment.app.DialogFragment create = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("CREATE_COLLECTION_DIALOG");
        ((android.widget.EditText) create.requireView().findViewById(R.id.et_collection_name)).setText("Mine");
        // Confirming with the name "Mine" creates the collection, and the editor's intent must
        // carry the new collection's id.
        create.requireView().findViewById(R.id.tv_ok).performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.editor.EditorActivity", editor.getComponent().getClassName());
        assertNotNull(editor.getStringExtra("argument.collection_id"));
    }

    @Test
    public void storyCollectionShowsItsStoriesAndTapsStepThroughThem() throws Exception {
        CollectionPreviewActivity activity = open("sunset", CollectionType.STORY);
        StoriesPreviewView stories = (StoriesPreviewView) activity.previewView.getValue();
        StoriesProgressView progress = stories.findViewById(R.id.pv_stories);

        // The store's "sunset" story collection has two pages, "sunset_01" and "sunset_02".
        assertEquals(2, progress.storiesCount);
        assertEquals("sunset_01", stories.getCurrentPreview().templateId);
        android.widget.ImageView page = stories.findViewById(R.id.iv_template_image);
        idleUntil(() -> page.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        StartApp.save(activity, new File("target/test-screens/collection-preview"), "sunset");
        assertTrue("the page shows the store's preview picture, not the placeholder",
                page.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
        // A free collection hides the premium icon and labels the button with the plain
        // use-template text.
        assertEquals(View.GONE, activity.premiumIcon.getValue().getVisibility());
        assertEquals(activity.getString(R.string.use_template), activity.useTemplateButton.getValue().getText().toString());

        // A tap on view_skip moves to the next story and a tap on view_reverse moves back; each is
        // checked without idling.
        stories.findViewById(R.id.view_skip).performClick();
        assertEquals("sunset_02", stories.getCurrentPreview().templateId);
        stories.findViewById(R.id.view_reverse).performClick();
        assertEquals("sunset_01", stories.getCurrentPreview().templateId);
    }

    @Test
    public void premiumFeedCollectionShowsItsPagesAndThePremiumButton() throws Exception {
        CollectionPreviewActivity activity = open("mono", CollectionType.FEED);
        CollectionPreviewFeedView feed = (CollectionPreviewFeedView) activity.previewView.getValue();
        RecyclerView.Adapter<?> adapter = feed.getAdapter();

        // The "mono" feed has two pages, and the premium icon and premium button text show it is
        // not yet bought.
        assertEquals(2, adapter.getItemCount());
        assertEquals("mono_01", feed.getCurrentPreview().templateId);
        assertEquals(View.VISIBLE, activity.premiumIcon.getValue().getVisibility());
        assertEquals(activity.getString(R.string.use_premium_template), activity.useTemplateButton.getValue().getText().toString());
    }

    @Test
    public void unlockTemplateOfAnUnboughtPackOpensItsPremiumScreenDownloadingNothing() throws Exception {
        CollectionPreviewActivity activity = open("mono", CollectionType.FEED);
        activity.useTemplateButton.getValue().performClick();
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent premium = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity", premium.getComponent().getClassName());
        assertEquals("mono", premium.getStringExtra("argument.collection_code_name"));
        // No sync dialog means pressing the button for an unbought pack started no download.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SYNC_DIALOG"));
    }

    @Test
    public void withAPurchaseRecordedUnlockTemplateDownloadsIt() throws Exception {
        // The purchase is recorded before the screen opens, so the pack is already bought when the
        // screen loads and the premium icon stays hidden.
        new BillingTestRig().recordPurchase("mono");
        CollectionPreviewActivity activity = open("mono", CollectionType.FEED);
        assertEquals(View.GONE, activity.premiumIcon.getValue().getVisibility());
        workManagerRunsWork();
        activity.useTemplateButton.getValue().performClick();
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("CREATE_COLLECTION_DIALOG") != null);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("CREATE_COLLECTION_DIALOG"));
        // The click led to the create dialog and started no other screen, including the premium
        // one.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
