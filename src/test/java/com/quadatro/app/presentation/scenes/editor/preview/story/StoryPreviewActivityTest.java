/*
 * Builds a real story collection through the app's generated dependency graph and opens the
 * preview activity with the extras the editor passes. The tests check page stepping, hold-to-pause
 * and where export leads: the premium collection screen for an unbought premium page, otherwise
 * the export sheet tagged export_dialog. Looper time advances only through idle, in 16 ms frames,
 * and each frame is followed by a short real sleep that gives background-thread work wall-clock
 * time to finish.
 */
package com.quadatro.app.presentation.scenes.editor.preview.story;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import app.billing.BillingTestRig;
import app.di.ApplicationComponentImpl;
import app.di.BaseApplication;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import app.usecase.collection.CreateCollectionUseCase;

import com.quadatro.app.R;
import com.quadatro.app.data.utils.TablesUpdateStatus;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import java.time.Duration;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The own-collection story preview, opened as the editor's preview button opens it (class name,
 * collection id, type ordinal, page index) on a new collection of two blank pages.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class StoryPreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Cast to the generated implementation so its provider fields can be read directly; this
     * requires the test application to be a BaseApplication.
     */
    private final ApplicationComponentImpl component =
            (ApplicationComponentImpl) ((BaseApplication) app).generatedComponent();

    /**
     * Passes null, so the first page is not copied from a template and no template download runs.
     */
    private String collectionOfTwoPages() throws Exception {
        return collectionOfTwoPages(null);
    }

    /** A new story collection whose first page copies the given store template (downloaded first), or is blank. */
    private String collectionOfTwoPages(String templateId) throws Exception {
        // The catalogue (export features among it) as the splash syncs it from the store.
        ManagerRegistry registry = component.syncDependencyProvider.get();
        // Each runBlocking holds the test thread until its suspend call returns, so the catalogue
        // is stored before the template download and before the collection is created.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), cont));
        if (templateId != null) {
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> registry.templatesManager.syncTemplateById(templateId, cont));
        }
        CreateCollectionUseCase create = new CreateCollectionUseCase(component.collectionRepositoryProvider.get(),
                component.templateRepositoryProvider.get(), component.analyticsManagerProvider.get(),
                component.ioDispatcherProvider.get());
        // The suspend result comes back through runBlocking as Object, so it is cast to the new
        // collection's id.
        String id = (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> create.run(
                new CreateCollectionUseCase.Params("Show", "en", templateId, CollectionType.STORY), cont));
        // Adds a second page to the collection, which gives the preview the two pages the tests
        // expect.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.templateRepositoryProvider.get().createTemplate(id, null, 1, cont));
        return id;
    }

    /**
     * Each round moves the paused main looper forward by one 16 ms frame and then sleeps 10 ms of
     * real time, so 300 rounds cover about 4.8 s of looper time.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    private StoryPreviewActivity open(String id) throws InterruptedException {
        // Frames only as the clock advances: the story bar animates without end.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        // Extras mirror the editor's preview launch: the collection id, the STORY ordinal rather
        // than the enum, and page 0.
        Intent intent = new Intent().setClassName(app, "com.quadatro.app.presentation.scenes.editor.preview.story.StoryPreviewActivity")
                .putExtra("preview_collection_id", id)
                .putExtra("preview_collection_type", CollectionType.STORY.ordinal())
                .putExtra("page_index", 0);
        StoryPreviewActivity activity = Robolectric.buildActivity(StoryPreviewActivity.class, intent).setup().get();
        // Waits at most 300 frames for the activity to bind its first page and stops early once
        // currentPage is set; if the page never binds, the activity is returned with currentPage
        // still null.
        for (int i = 0; i < 300 && activity.currentPage == null; i++) idle(1);
        return activity;
    }

    @Test
    public void exportOnAPageOfAnUnboughtPremiumCollectionOpensThePremiumCollectionScreen() throws Exception {
        StoryPreviewActivity activity = open(collectionOfTwoPages("minimal_01"));
        // Polls up to 300 frames until the view model can resolve the current page's template, so
        // the click acts on a loaded page.
        for (int i = 0; i < 300 && activity.getViewModel().findTemplate(activity.currentPage.id) == null; i++) idle(1);
        activity.getExportButton().performClick();
        idle(5);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // For an unbought premium page, export launches this screen with the pack code name
        // minimal, which matches the template id's prefix, and no export sheet is added.
        assertEquals("com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity", next.getComponent().getClassName());
        assertEquals("minimal", next.getStringExtra("argument.collection_code_name"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("export_dialog"));
    }

    /** Export on the first page, once its track data is read: the export sheet, or null when none opened. */
    private Fragment exportFirstPage(String templateId) throws Exception {
        StoryPreviewActivity activity = open(collectionOfTwoPages(templateId));
        for (int i = 0; i < 300 && activity.getViewModel().findTemplate(activity.currentPage.id) == null; i++) idle(1);
        activity.getExportButton().performClick();
        idle(5);
        // A started activity here would mean the premium gate fired, so every caller of this
        // helper expects the sheet path.
        assertNull(shadowOf(activity).getNextStartedActivity());
        return activity.getSupportFragmentManager().findFragmentByTag("export_dialog");
    }

    @Test
    public void exportOnAPageCopiedFromAFreeTemplateOpensTheExportSheet() throws Exception {
        assertEquals("app.sharing.ExportFragment", exportFirstPage("sunset_01").getClass().getName());
    }

    @Test
    public void withAPurchaseRecordedExportOnAPremiumPageOpensTheExportSheet() throws Exception {
        // The purchase is recorded before the collection is built, so the same premium template
        // that was blocked above now passes the gate.
        new BillingTestRig().recordPurchase("minimal");
        assertEquals("app.sharing.ExportFragment", exportFirstPage("minimal_01").getClass().getName());
    }

    @Test
    public void storyStepsForwardAndBackPausesWhileHeldAndExportsTheFreePage() throws Exception {
        String id = collectionOfTwoPages();
        StoryPreviewActivity activity = open(id);
        StoriesProgressView progress = activity.getProgressView();
        // The two pages made by collectionOfTwoPages become two segments on the bar.
        assertEquals(2, progress.storiesCount);
        String first = activity.currentPage.id;

        // A click on the skip area moves to position 1 and binds a different page, and a click on
        // the reverse area brings back the first page.
        activity.findViewById(R.id.view_skip).performClick();
        assertEquals(1, activity.currentPosition);
        String second = activity.currentPage.id;
        assertTrue(!second.equals(first));
        activity.findViewById(R.id.view_reverse).performClick();
        assertEquals(first, activity.currentPage.id);

        long now = SystemClock.uptimeMillis();
        // ACTION_DOWN starts the hold, and the ACTION_UP below, 50 ms later by event time,
        // releases it.
        activity.findViewById(R.id.view_skip).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(0, activity.currentPosition); // held: the 15 s story does not advance
        activity.findViewById(R.id.view_skip).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        // Export on the blank first page opens the sheet, whose arguments carry the collection id
        // and that page's id.
        activity.getExportButton().performClick();
        idle(5);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("export_dialog");
        assertEquals("app.sharing.ExportFragment", sheet.getClass().getName());
        assertEquals(id, sheet.requireArguments().getString("argument_collection_id"));
        assertEquals(first, sheet.requireArguments().getString("argument_template_id"));
    }
}
