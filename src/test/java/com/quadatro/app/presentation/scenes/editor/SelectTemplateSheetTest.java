/*
 * Tests adding a page through the select-template sheet opened from the pages sheet.
 * openFromThePagesSheet installs a synchronous test WorkManager built on the app's own worker
 * factory, syncs the catalogue and stores sunset_01. It then opens a two-page collection and taps
 * the row after the pages, which must replace the EditPages sheet with the SelectTemplate sheet.
 * The first test picks the stored sunset_01; the second goes online and picks sunset_02, which is
 * not stored, so it must be downloaded before the page is added. Both tests expect a third page,
 * shown by the pager.
 */
package com.quadatro.app.presentation.scenes.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import adapter.SelectTemplateBottomSheetFragment;
import app.di.BaseApplication;
import app.editor.ReorderPagesDialog;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import com.quadatro.app.data.utils.TablesUpdateStatus;
import app.template.usecase.TemplatePreview2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Add a page: the pages sheet's "add page" row opens the select-template sheet with the
 * catalogue's tags ("free" first) and the chosen tag's templates under their collections' names; a
 * stored template tapped there becomes the collection's new last page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class SelectTemplateSheetTest {

    @After
    public void releaseWorkManager() {
        // Clearing the static WorkManager delegate after each test keeps the test instance
        // installed in openFromThePagesSheet from carrying over to the next test.
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    /**
     * Measuring and laying out at 1080x1920 makes a list bind view holders before its rows are
     * looked up by position.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Set by openFromThePagesSheet and read by the tests for the pager checks.
     */
    private EditorActivity editor;

    /** The catalogue synced (sunset_01 stored), a two-page collection in the editor, its pages sheet's "add page" row tapped. */
    private SelectTemplateBottomSheetFragment openFromThePagesSheet() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Uses the app's own worker factory with SynchronousExecutor for both executors, so work
        // enqueued during the flow runs at once on the calling thread.
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(app, new androidx.work.Configuration.Builder()
                .setWorkerFactory(((androidx.work.Configuration.Provider) app).getWorkManagerConfiguration().getWorkerFactory())
                .setExecutor(new androidx.work.testing.SynchronousExecutor())
                .setTaskExecutor(new androidx.work.testing.SynchronousExecutor()).build());
        ManagerRegistry registry = EditorActivityTest.component().syncDependencyProvider.get();
        // Syncs the catalogue whose tags and templates the sheet later lists; the next step stores
        // only sunset_01, leaving sunset_02 for the download test.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), cont));
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> registry.templatesManager.syncTemplateById("sunset_01", cont));

        String id = EditorActivityTest.createCollection("Add");
        // Index 1 adds a second page, so the collection has two pages and the add-page row sits at
        // position 2.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                EditorActivityTest.component().templateRepositoryProvider.get().createTemplate(id, null, 1, cont));
        editor = EditorActivityTest.open(id);
        editor.getCollectionTypeTabs().getTabAt(0).select();
        EditorActivityTest.idle(30);
        ReorderPagesDialog pages = (ReorderPagesDialog) editor.getSupportFragmentManager().findFragmentByTag("EditPages");
        layout(pages.getPagesList());

        // Position 2 is the row after the two pages. Its click must close EditPages, checked next,
        // and open SelectTemplate.
        pages.getPagesList().findViewHolderForAdapterPosition(2).itemView.performClick();
        EditorActivityTest.idle(40);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("EditPages"));
        SelectTemplateBottomSheetFragment sheet =
                (SelectTemplateBottomSheetFragment) editor.getSupportFragmentManager().findFragmentByTag("SelectTemplate");
        assertNotNull("no select-template sheet", sheet);
        return sheet;
    }

    @Test
    public void aTemplateChosenForATagIsAddedAsTheLastPage() throws Exception {
        SelectTemplateBottomSheetFragment sheet = openFromThePagesSheet();

        RecyclerView tags = sheet.requireView().findViewById(R.id.rv_tags);
        layout(tags);
        // The tag list's first row must read free; find locates a TextView inside that row.
        assertEquals("free", ((TextView) EditorActivityTest.find(tags.findViewHolderForAdapterPosition(0).itemView, TextView.class)).getText().toString());
        List<String> rows = new ArrayList<>();
        // Header rows have no template and are written as "# label", template rows as their
        // template id, so the whole list can be compared in one assertion.
        for (TemplatePreview2 row : sheet.getTemplatesAdapter().getItems()) {
            rows.add(row.getTemplate() == null ? "# " + row.getLabel() : row.getTemplate().templateId);
        }
        // Expected rows: one header taken from the first row's own label, then sunset_01 and
        // sunset_02. The adapter positions 1 and 2 used by both tests come from this layout.
        assertEquals(List.of("# " + sheet.getTemplatesAdapter().getItems().get(0).getLabel(), "sunset_01", "sunset_02"), rows);

        RecyclerView templates = sheet.requireView().findViewById(R.id.rv_templates);
        layout(templates);
        // Position 1 is sunset_01, which is already stored, so no download is involved.
        templates.findViewHolderForAdapterPosition(1).itemView.performClick();
        EditorActivityTest.idle(60);

        // Two pages plus the new one make three, and the pager must move to index 2, the new last
        // page.
        assertEquals(3, editor.getPagerAdapter().getItemCount());
        assertEquals(2, editor.getPagesPager().getCurrentItem());
    }

    /** Online (Robolectric's default network has no internet), sunset_02 not stored: the tap downloads it, the editor adds it. */
    @Test
    public void aTemplateNotStoredIsDownloadedThenAddedAsTheLastPage() throws Exception {
        SelectTemplateBottomSheetFragment sheet = openFromThePagesSheet();
        // The null check that follows proves sunset_02 is absent before the tap, so the new page
        // can come only from a download.
        com.quadatro.app.start.StartApp.online();
        assertNull(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                EditorActivityTest.component().templateRepositoryProvider.get().getTemplate("sunset_02", cont)));

        RecyclerView templates = sheet.requireView().findViewById(R.id.rv_templates);
        layout(templates);
        // Position 2 is sunset_02 in the row layout checked by the other test.
        templates.findViewHolderForAdapterPosition(2).itemView.performClick();
        EditorActivityTest.idle(90);

        // The sheet's view model must record sunset_02 as the chosen template, and the SYNC_DIALOG
        // fragment must be gone once the download is over.
        assertEquals("sunset_02", sheet.getViewModel().selectedTemplateId.getValue());
        assertNull("the download dialog closed", editor.getSupportFragmentManager().findFragmentByTag("SYNC_DIALOG"));
        assertEquals(3, editor.getPagerAdapter().getItemCount());
        assertEquals(2, editor.getPagesPager().getCurrentItem());
    }
}
