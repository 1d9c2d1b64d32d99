/*
 * Checks the pages sheet reached from the editor's tab 0: dragging a page, or deleting the last
 * page, must change both the stored pages and the editor's pager. openWithThreePages adds
 * templates at indices 1 and 2 to a new collection so it has three pages, and openPages selects
 * the tab and lays out the sheet's list. The two orders are read separately, storedOrder from the
 * template repository and editorOrder from the editor's view model, so each test can compare both
 * with the same expected list.
 */
package com.quadatro.app.presentation.scenes.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.quadatro.app.R;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.editor.ReorderPagesDialog;
import app.model.Template;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Pages: the edit-pages tab opens the pages sheet; a page dragged or deleted there is stored and the editor reloads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class PagesSheetTest {

    /** A collection of three pages, opened in the editor; returns the editor. */
    private static EditorActivity openWithThreePages(String name) throws Exception {
        String id = EditorActivityTest.createCollection(name);
        // Indices 1 and 2 follow the collection's first page at 0. The loop variable is copied
        // into i because a lambda can capture only an effectively final local.
        for (int index = 1; index < 3; index++) {
            int i = index;
            BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                    EditorActivityTest.component().templateRepositoryProvider.get().createTemplate(id, null, i, cont));
        }
        return EditorActivityTest.open(id);
    }

    private static ReorderPagesDialog openPages(EditorActivity editor) {
        // Tab 0 opens the pages sheet, which is then looked up by its fragment tag EditPages.
        editor.getCollectionTypeTabs().getTabAt(0).select();
        EditorActivityTest.idle(30);
        ReorderPagesDialog sheet = (ReorderPagesDialog) editor.getSupportFragmentManager().findFragmentByTag("EditPages");
        assertNotNull("no pages sheet", sheet);
        RecyclerView list = sheet.getPagesList();
        // The list is laid out by hand so its rows have view holders for the tests to drag or
        // click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return sheet;
    }

    /** The stored pages' ids in their stored order. */
    private static List<String> storedOrder(EditorActivity editor) throws Exception {
        List<Template> pages = (List<Template>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                EditorActivityTest.component().templateRepositoryProvider.get().getTemplatesForCollection(editor.collectionId, cont));
        // The list is copied so that sorting does not depend on whether the returned list can be
        // changed.
        pages = new ArrayList<>(pages);
        pages.sort((a, b) -> Integer.compare(a.getIndex(), b.getIndex()));
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < pages.size(); i++) {
            // Besides giving the order, this checks that the stored indices have no gaps or
            // repeats: after sorting, page i must have index i, so indices 0, 1, 3 fail at i = 2.
            assertEquals("stored positions run 0..n-1", i, pages.get(i).getIndex());
            ids.add(pages.get(i).id);
        }
        return ids;
    }

    private static List<String> editorOrder(EditorActivity editor) {
        List<String> ids = new ArrayList<>();
        // The pager's item count bounds the loop, and the view model maps each pager position to a
        // page id, so the result is the order the editor shows.
        for (int i = 0; i < editor.getPagerAdapter().getItemCount(); i++) {
            ids.add(editor.getEditorViewModel().getPageIdAt(i));
        }
        return ids;
    }

    @Test
    public void aPageDraggedDownIsStoredThereAndTheEditorFollows() throws Exception {
        EditorActivity editor = openWithThreePages("Reorder");
        List<String> before = editorOrder(editor);
        ReorderPagesDialog sheet = openPages(editor);
        RecyclerView list = sheet.getPagesList();
        // Three pages give four rows; the extra row is the add-page row, which
        // SelectTemplateSheetTest taps at position 2 of a two-page list.
        assertEquals(4, list.getAdapter().getItemCount());

        // One step of a drag: the first page over the second, as ItemTouchHelper reports it.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper helper = null;
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        ((ItemTouchHelper.Callback) callbackField.get(helper)).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        // Moving position 0 over position 1 swaps the first two pages: [p0, p1, p2] becomes [p1,
        // p0, p2].
        List<String> expected = List.of(before.get(1), before.get(0), before.get(2));
        // Polls with one-step idles, up to 300 times, until the editor shows the new order,
        // because the reload has not finished right after onMove. If it never does, the assertions
        // below fail and show both orders.
        for (int i = 0; i < 300 && !expected.equals(editorOrder(editor)); i++) EditorActivityTest.idle(1);
        // The store is checked first; storedOrder also asserts that the positions run 0 to 2.
        assertEquals(expected, storedOrder(editor));
        assertEquals(expected, editorOrder(editor));
    }

    @Test
    public void theLastPageDeletedLeavesTheOthersNumberedInOrder() throws Exception {
        EditorActivity editor = openWithThreePages("Delete");
        List<String> before = editorOrder(editor);
        ReorderPagesDialog sheet = openPages(editor);

        // Position 2 is the third and last page; its delete icon is clicked.
        sheet.getPagesList().findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete).performClick();
        EditorActivityTest.idle(40);

        // Only the first two pages remain in their old order, and storedOrder's check confirms
        // their positions are still 0 and 1.
        assertEquals(before.subList(0, 2), storedOrder(editor));
        assertEquals(before.subList(0, 2), editorOrder(editor));
    }
}
