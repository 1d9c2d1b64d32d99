/*
 * Tests the feed preview activity on a new feed collection of two pages. open syncs the catalogue,
 * optionally stores a store template, creates the collection with CreateCollectionUseCase and adds
 * a second page. It then starts the activity through an explicit intent and waits until the list
 * holds both pages. idleUntilTracked waits until the view model can find the current page, and
 * only then is export pressed. Export must open the export sheet for a blank or free page, and the
 * premium collection screen for a page copied from mono_01.
 */
package com.quadatro.app.presentation.scenes.editor.preview.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.di.ApplicationComponentImpl;
import app.di.BaseApplication;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import app.usecase.collection.CreateCollectionUseCase;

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

/** The own-collection feed preview, opened as the editor opens it, on a new feed collection of two blank pages. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ZallaToActivityTest {
    /**
     * Robolectric's application, cast below to reach the generated component's providers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ApplicationComponentImpl component =
            (ApplicationComponentImpl) ((BaseApplication) app).generatedComponent();

    /** A new feed collection of two pages, the first copying the given store template (downloaded first), or blank; open in the feed preview. */
    private ZallaToActivity open(String templateId) throws Exception {
        // The catalogue (export features among it) as the splash syncs it from the store.
        ManagerRegistry registry = component.syncDependencyProvider.get();
        // The sync suspend function runs to completion on the IO dispatcher before anything reads
        // the catalogue.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), cont));
        // A template is fetched only when one is given; with null the first page is blank.
        if (templateId != null) {
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> registry.templatesManager.syncTemplateById(templateId, cont));
        }
        // The use case is built directly from the component's providers; its params carry the
        // optional template id and the FEED type.
        CreateCollectionUseCase create = new CreateCollectionUseCase(component.collectionRepositoryProvider.get(),
                component.templateRepositoryProvider.get(), component.analyticsManagerProvider.get(),
                component.ioDispatcherProvider.get());
        String id = (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> create.run(
                new CreateCollectionUseCase.Params("Grid", "en", templateId, CollectionType.FEED), cont));
        // Index 1 appends the second page, which the wait below expects.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.templateRepositoryProvider.get().createTemplate(id, null, 1, cont));
        // The collection type is passed as the enum's ordinal, and page_index 0 starts the preview
        // at the first page.
        Intent intent = new Intent().setClassName(app, "com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity")
                .putExtra("preview_collection_id", id)
                .putExtra("preview_collection_type", CollectionType.FEED.ordinal())
                .putExtra("page_index", 0);
        ZallaToActivity activity = Robolectric.buildActivity(ZallaToActivity.class, intent).setup().get();
        RecyclerView list = activity.getRecyclerView();
        // Each round advances the main looper by 16 ms and sleeps 10 ms, up to 300 rounds, so
        // loading can deliver both pages. If fewer arrive, the first test's count assertion fails.
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 2); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
        return activity;
    }

    private static void idleUntilTracked(ZallaToActivity activity, String page) throws InterruptedException {
        // Uses the same polling, but stops once the view model can find the page by id; the tests
        // click export only after this.
        for (int i = 0; i < 300 && activity.getViewModel().findTemplate(page) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            Thread.sleep(10);
        }
    }

    @Test
    public void feedShowsTheCollectionsPagesAndExportsTheFreePage() throws Exception {
        ZallaToActivity activity = open(null);
        RecyclerView list = activity.getRecyclerView();
        assertEquals(2, list.getAdapter().getItemCount());
        // At least one page row must be attached as a child, not only counted by the adapter.
        assertTrue("a page is laid out", list.getChildCount() > 0);

        // The id of the page at currentIndex, taken from the coordinator's collection, is what the
        // export sheet must receive.
        String page = activity.getTemplatesCoordinator().getCollection().templates.get(activity.currentIndex).id;
        idleUntilTracked(activity, page);
        activity.getExportButton().performClick();
        // 100 ms of main-looper time lets the export dialog fragment be added before it is looked
        // up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("export_dialog");
        assertEquals("app.sharing.ExportFragment", sheet.getClass().getName());
        // The sheet's arguments must carry the view model's collection id and the current page's
        // id.
        assertEquals(activity.getViewModel().collectionId, sheet.requireArguments().getString("argument_collection_id"));
        assertEquals(page, sheet.requireArguments().getString("argument_template_id"));
    }

    @Test
    public void exportOnAPageCopiedFromAFreeTemplateOpensTheExportSheet() throws Exception {
        ZallaToActivity activity = open("meadow_01");
        idleUntilTracked(activity, activity.getTemplatesCoordinator().getCollection().templates.get(activity.currentIndex).id);
        activity.getExportButton().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // No activity is started for a page copied from a free template; the export sheet opens
        // instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("app.sharing.ExportFragment",
                activity.getSupportFragmentManager().findFragmentByTag("export_dialog").getClass().getName());
    }

    @Test
    public void exportOnAPageOfAnUnboughtPremiumCollectionOpensThePremiumCollectionScreen() throws Exception {
        ZallaToActivity activity = open("mono_01");
        String page = activity.getTemplatesCoordinator().getCollection().templates.get(activity.currentIndex).id;
        idleUntilTracked(activity, page);
        activity.getExportButton().performClick();
        // The started activity is read straight after the click, without idling the looper.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity", next.getComponent().getClassName());
        // The screen must receive mono as the collection code name, and no export sheet may be
        // added.
        assertEquals("mono", next.getStringExtra("argument.collection_code_name"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("export_dialog"));
    }
}
