/*
 * Opens EditorActivity with the same intent home would use and checks what it shows, stores and
 * starts. Collections and pages are made through the app's own use case and repositories, taken
 * from the generated component, by blocking on Dispatchers.IO, so the data is written before the
 * activity starts. After each launch or tap, idle alternates main-looper time with short real
 * sleeps so that work done on background threads can post back. Results are read back from the
 * repositories, from the started intent or from the fragment manager. The static helpers hold no
 * per-test state, so other tests in the package can call them.
 */
package com.quadatro.app.presentation.scenes.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.di.ApplicationComponentImpl;
import app.editor.items.EditorItem;
import app.editor.items.TextItem;
import app.textedit.CydaNoEditText;
import java.util.List;
import app.di.BaseApplication;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import com.quadatro.app.data.utils.TablesUpdateStatus;
import app.usecase.collection.CreateCollectionUseCase;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

/**
 * The editor opened as home opens it: an intent by class name with the collection's id and type.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class EditorActivityTest {

    /**
     * Field initialisers run for each test instance, after Robolectric has created that test's
     * application, so both fields refer to the current app.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ApplicationComponentImpl component = component();

    /**
     * Casts the application's generated component to ApplicationComponentImpl, whose providers
     * give the repositories and dispatcher used directly by these tests.
     */
    static ApplicationComponentImpl component() {
        return (ApplicationComponentImpl) ((BaseApplication) RuntimeEnvironment.getApplication()).generatedComponent();
    }

    /** A new collection of the user's, as the create-collection dialog makes it: one blank page. */
    static String createCollection(String name) throws Exception {
        // Defaults to a story collection, the type that open(String) also assumes.
        return createCollection(name, CollectionType.STORY);
    }

    /**
     * Passes the name, language "en", null and the type to the use case. runBlocking hands back
     * the use case's result, which is the new collection's id.
     */
    static String createCollection(String name, CollectionType type) throws Exception {
        ApplicationComponentImpl component = component();
        CreateCollectionUseCase create = new CreateCollectionUseCase(component.collectionRepositoryProvider.get(),
                component.templateRepositoryProvider.get(), component.analyticsManagerProvider.get(),
                component.ioDispatcherProvider.get());
        // Supplying the continuation lets Java call the suspend run. The cast is needed because
        // runBlocking returns Object.
        return (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> create.run(
                new CreateCollectionUseCase.Params(name, "en", null, type), cont));
    }

    /**
     * Adds a page to the collection at the given index, with null as the second argument.
     */
    private void addPage(String collectionId, int index) throws Exception {
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.templateRepositoryProvider.get().createTemplate(collectionId, null, index, cont));
    }

    static EditorActivity open(String collectionId) {
        return open(collectionId, CollectionType.STORY);
    }

    /**
     * The type is passed as its ordinal, as home passes it. setup() drives the activity through
     * create, start and resume before the extra idling.
     */
    static EditorActivity open(String collectionId, CollectionType type) {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                        "com.quadatro.app.presentation.scenes.editor.EditorActivity")
                .putExtra("argument.collection_id", collectionId)
                .putExtra("argument.collection_type", type.ordinal());
        ActivityController<EditorActivity> controller = Robolectric.buildActivity(EditorActivity.class, intent).setup();
        // Forty rounds give about 640 ms of looper time and at least 400 ms of real time for the
        // view model to load the collection.
        idle(40);
        return controller.get();
    }

    /** Lets the view model's database work finish and the main looper run what it posted. */
    static void idle(int rounds) {
        // Each round advances the main looper 16 ms and runs what is due, then sleeps 10 ms so
        // background threads can make progress.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag rather than dropping it, and the remaining rounds
                // still run.
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The pages show in the pager, the title is the collection's, the first page becomes its thumbnail. */
    @Test
    public void opensTheCollectionWithItsPagesTitleAndThumbnail() throws Exception {
        // The blank page made with the collection plus the one added at index 1 gives the pager's
        // count of 2.
        String id = createCollection("Trip");
        addPage(id, 1);

        EditorActivity editor = open(id);

        assertEquals(2, editor.getPagerAdapter().getItemCount());
        assertEquals("Trip", editor.getTitleView().getText().toString());
        String thumbnail = (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.collectionRepositoryProvider.get().getCollectionThumbnail(id, cont));
        assertNotNull(thumbnail);
        // The thumbnail is a file name, resolved inside a folder named after the collection's code
        // name under the app's files directory.
        assertTrue(thumbnail, new File(new File(app.getFilesDir(), editor.getEditorViewModel().collectionState.getValue().codeName),
                thumbnail).exists());
    }

    /** The first view of this class in the tree. */
    static <T extends View> T find(View view, Class<T> type) {
        // Pre-order depth-first search, so the view passed in is returned if it already matches.
        // The result is null when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts stored on the editor's first page. */
    static String storedTexts(EditorActivity editor) throws Exception {
        ApplicationComponentImpl component = component();
        // Only the editor's first page is read.
        String templateId = editor.getEditorViewModel().getPageIdAt(0);
        List<EditorItem> items = (List<EditorItem>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.itemRepositoryProvider.get().getItems(templateId, cont));
        StringBuilder texts = new StringBuilder();
        for (EditorItem item : items) {
            if (item instanceof TextItem) {
                // Each text is wrapped in brackets so that two items read differently from one
                // item holding both strings, and an empty text still leaves a trace.
                texts.append('[').append(((TextItem) item).text).append(']');
            }
        }
        return texts.toString();
    }

    /** Adds a text with the add-text tab, selects it and types in it; the text is saved a second after typing stops. */
    static CydaNoEditText addTextAndType(EditorActivity editor, String typed) throws InterruptedException {
        // Tab index 2 is the add-text tab.
        editor.getCollectionTypeTabs().getTabAt(2).select();
        idle(40);
        CydaNoEditText text = find(editor.getPagesPager(), CydaNoEditText.class);
        assertNotNull("no text on the page", text);
        text.performClick();
        idle(5);
        text.setText(typed);
        // The watcher saves once a second has passed on the wall clock since the last edit.
        Thread.sleep(1000);
        // The looper is also moved past the second, so that the save it scheduled runs. The sleep
        // above covers the wall-clock check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        idle(40);
        return text;
    }

    /** The background tab opens the colours; the colour picked becomes the page's stored background. */
    @Test
    public void pickedColourBecomesTheBackground() throws Exception {
        // One colour is inserted before the editor opens, so the colour list has exactly that
        // colour as its first child.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> component.databaseProvider.get().colorsDao()
                .insertColor(new com.quadatro.app.data.local.colors.ColorEntity[]{new com.quadatro.app.data.local.colors.ColorEntity("FF0000", 0)}, cont));
        EditorActivity editor = open(createCollection("Colours"));

        // Tab index 3 is the background tab, which shows the colours in the done sheet.
        editor.getCollectionTypeTabs().getTabAt(3).select();
        idle(40);
        app.editor.menu.ColorsListView colours = find(editor.getDoneSheet(), app.editor.menu.ColorsListView.class);
        colours.getChildAt(0).performClick();
        idle(40);

        String templateId = editor.getEditorViewModel().getPageIdAt(0);
        List<EditorItem> items = (List<EditorItem>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.itemRepositoryProvider.get().getItems(templateId, cont));
        String colour = null;
        for (EditorItem item : items) {
            if (item instanceof app.editor.items.BackgroundItem) {
                colour = ((app.editor.items.BackgroundItem) item).color;
            }
        }
        // endsWith lets any prefix such as '#' or alpha digits pass, and toUpperCase lets
        // lower-case hex pass. A null colour fails with "null" as the message.
        assertTrue(String.valueOf(colour), colour != null && colour.toUpperCase().endsWith("FF0000"));
    }

    /** The preview button opens the story preview on the current page; close leaves the editor. */
    @Test
    public void previewOpensTheStoryPreviewAndCloseLeaves() throws Exception {
        String id = createCollection("Show");
        EditorActivity editor = open(id);

        ((ImageView) editor.previewButton.getValue()).performClick();
        // Only one activity should have been started; if none was, getNextStartedActivity returns
        // null and the next line throws.
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.editor.preview.story.StoryPreviewActivity",
                preview.getComponent().getClassName());
        assertEquals(id, preview.getStringExtra("preview_collection_id"));

        editor.getLeftButton().performClick();
        // isFinishing is true once finish has been called, which is how leaving the editor is
        // detected.
        assertTrue(editor.isFinishing());
    }

    /** Feed: a feed collection's preview button opens the feed preview. */
    @Test
    public void previewOfAFeedCollectionOpensTheFeedPreview() throws Exception {
        // The feed type must match both when creating the collection and in the intent extra that
        // open sends.
        String id = createCollection("Feed", CollectionType.FEED);
        EditorActivity editor = open(id, CollectionType.FEED);

        ((ImageView) editor.previewButton.getValue()).performClick();
        Intent preview = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.editor.preview.feed.ZallaToActivity",
                preview.getComponent().getClassName());
        assertEquals(id, preview.getStringExtra("preview_collection_id"));
    }

    /** The catalogue (export features among it) as the splash syncs it from the store. */
    private ManagerRegistry syncCatalogue() throws Exception {
        // Runs the same sync function with the registry from syncDependencyProvider, blocking
        // until it ends, so the store's data is stored before any collection is created.
        ManagerRegistry registry = component.syncDependencyProvider.get();
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), cont));
        return registry;
    }

    /** Export: on a free page the share button shows the export sheet for this collection and page. */
    @Test
    public void exportOnAFreePageShowsTheExportSheet() throws Exception {
        // The returned registry is not needed here; the sync only has to have run.
        syncCatalogue();
        String id = createCollection("Share");
        EditorActivity editor = open(id);

        editor.getShareButton().performClick();
        idle(5);
        // The sheet is found by the "Export" tag and checked by class name, then by its collection
        // and page arguments.
        androidx.fragment.app.Fragment sheet = editor.getSupportFragmentManager().findFragmentByTag("Export");
        assertEquals("app.sharing.ExportFragment", sheet.getClass().getName());
        assertEquals(id, sheet.requireArguments().getString("argument_collection_id"));
        assertEquals(editor.getEditorViewModel().getPageIdAt(0), sheet.requireArguments().getString("argument_template_id"));
    }

    /** Export: on a page of an unbought premium store collection it opens that collection's screen instead. */
    @Test
    public void exportOnAnUnboughtPremiumPageOpensThePremiumCollection() throws Exception {
        ManagerRegistry registry = syncCatalogue();
        // Stores template minimal_01 so that the collection's page can be created from it.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> registry.templatesManager.syncTemplateById("minimal_01", cont));
        String id = (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.collectionRepositoryProvider.get().createCollection("Mine", "en", CollectionType.STORY, true, cont));
        // The collection's only page is created from minimal_01 at index 0, so the first page
        // belongs to the premium store collection.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.templateRepositoryProvider.get().createTemplate(id, "minimal_01", 0, cont));
        EditorActivity editor = open(id);

        editor.getShareButton().performClick();
        idle(5);
        // Instead of the sheet, the premium screen opens, carrying the code name of the store
        // collection the template came from.
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity", next.getComponent().getClassName());
        assertEquals("minimal", next.getStringExtra("argument.collection_code_name"));
        // null means no Export sheet was added alongside the redirect.
        assertEquals(null, editor.getSupportFragmentManager().findFragmentByTag("Export"));
    }
}
