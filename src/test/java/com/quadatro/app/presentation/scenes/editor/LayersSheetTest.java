/*
 * Drives the editor's layers sheet in Robolectric and checks that a drag reorders the stored
 * items. The test adds two texts through the add-text tab and reads their ids with storedLayers
 * from the item repository. It then opens the sheet from the layers button, lays out its list by
 * hand and fires a single onMove on the list's ItemTouchHelper callback. Reading the stored order
 * again must give the first two ids swapped.
 */
package com.quadatro.app.presentation.scenes.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

import app.editor.items.BackgroundItem;
import app.editor.items.EditorItem;
import app.layers.LayersBottomSheet;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Layers: the layers button lists the page's items (no background); a dragged item's new place is stored. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class LayersSheetTest {

    /** The ids of the first page's items other than the background, by their stored order. */
    private static List<Long> storedLayers(EditorActivity editor) throws Exception {
        String templateId = editor.getEditorViewModel().getPageIdAt(0);
        // The repository call is a suspend function, so runBlocking on the IO dispatcher supplies
        // its continuation. The result is copied into an ArrayList because removeIf and sort below
        // change the list.
        List<EditorItem> items = new ArrayList<>((List<EditorItem>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                EditorActivityTest.component().itemRepositoryProvider.get().getItems(templateId, cont)));
        // Background items are dropped so the ids match what the layers sheet lists; the test
        // compares the sheet's count of 2 with this list.
        items.removeIf(item -> item instanceof BackgroundItem);
        // Sorting by orderIndex turns the repository's list into stored order: items with
        // orderIndex 5 and 3 come out as the id of the 3 first, then the id of the 5.
        items.sort((a, b) -> Integer.compare(a.getOrderIndex(), b.getOrderIndex()));
        List<Long> ids = new ArrayList<>();
        for (EditorItem item : items) ids.add(item.getId());
        return ids;
    }

    @Test
    public void anItemDraggedInTheLayersSheetKeepsItsNewPlace() throws Exception {
        EditorActivity editor = EditorActivityTest.open(EditorActivityTest.createCollection("Layers"));
        // Two texts, added with the editor's add-text tab.
        editor.getCollectionTypeTabs().getTabAt(2).select();
        EditorActivityTest.idle(40);
        // The tab is selected a second time to add a second text; the size check below expects
        // exactly two non-background items.
        editor.getCollectionTypeTabs().getTabAt(2).select();
        EditorActivityTest.idle(40);
        List<Long> before = storedLayers(editor);
        assertEquals(2, before.size());

        ((ImageView) editor.layersButton.getValue()).performClick();
        EditorActivityTest.idle(30);
        LayersBottomSheet sheet = (LayersBottomSheet) editor.getSupportFragmentManager().findFragmentByTag("EditLayers");
        assertNotNull("no layers sheet", sheet);
        RecyclerView list = sheet.requireView().findViewById(R.id.rv_layers);
        // RecyclerView returns view holders from findViewHolderForAdapterPosition only for
        // laid-out rows, so the list is measured and laid out at 1080x1920 before rows are read by
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Text", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());

        // One step of a drag: the first layer over the second, as ItemTouchHelper reports it.
        Field callbackField = ItemTouchHelper.class.getDeclaredField("mCallback");
        callbackField.setAccessible(true);
        ItemTouchHelper helper = null;
        // The helper attaches itself to the list as an item decoration, so the decorations are
        // scanned for it; if more than one matched, the last one found would be used.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof ItemTouchHelper) helper = (ItemTouchHelper) list.getItemDecorationAt(i);
        }
        ((ItemTouchHelper.Callback) callbackField.get(helper)).onMove(list,
                list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        EditorActivityTest.idle(40);

        // One onMove of position 0 over position 1 must swap the two stored layers: before [a, b]
        // gives [b, a].
        assertEquals(List.of(before.get(1), before.get(0)), storedLayers(editor));
    }
}
