/*
 * Robolectric tests that reach the colour menu through the editor's fourth collection-type tab,
 * pick textures or type a hex colour, and then check what the page saved. The static helper
 * background reads the first page's items back through the item repository and returns the first
 * BackgroundItem. Each test creates and opens its own collection. Between UI actions, idle waits
 * so that asynchronous saves land before the store is read.
 */
package com.quadatro.app.presentation.scenes.editor;

import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.component;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.createCollection;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.find;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.idle;
import static com.quadatro.app.presentation.scenes.editor.EditorActivityTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.editor.items.BackgroundItem;
import app.editor.items.EditorItem;
import app.editor.menu.ColorMenuView2;
import app.editor.menu.SelectedColorValue;
import app.editor.menu.TextureListView;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import com.quadatro.app.R;
import com.quadatro.app.data.utils.TablesUpdateStatus;
import com.quadatro.app.presentation.scenes.editor.menu.colors.ColorMenuView;
import com.quadatro.app.presentation.scenes.editor.menu.colors.ColorsTab;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** The page's background in the editor (opened as home opens it): textures and the colour picker. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class EditorBackgroundTest {

    /** The page's stored background. */
    static BackgroundItem background(EditorActivity editor) throws Exception {
        // Only page index 0 is checked, and its id keys the repository query.
        String templateId = editor.getEditorViewModel().getPageIdAt(0);
        // runBlocking runs the suspend getItems call on the IO dispatcher and waits for it,
        // passing the continuation as the last argument. From Java a suspend function returns
        // Object, which is why the result is cast.
        List<EditorItem> items = (List<EditorItem>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component().itemRepositoryProvider.get().getItems(templateId, cont));
        for (EditorItem item : items) {
            if (item instanceof BackgroundItem) {
                return (BackgroundItem) item;
            }
        }
        // Null means the page holds no background item. Callers read fields of the result
        // directly, so a missing item shows up as a NullPointerException.
        return null;
    }

    /** A premium texture opens the paywall, a free one becomes the background; the picker takes a hex colour. */
    @Test
    public void texturesAndTheHexPickerSetTheBackground() throws Exception {
        ManagerRegistry registry = component().syncDependencyProvider.get();
        // The sync is awaited before the editor opens, so the texture list built afterwards can
        // include what it loaded.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), cont));
        EditorActivity editor = open(createCollection("Paper"));
        // Tab index 3 is the one whose done sheet holds the ColorMenuView. idle(40) lets the sheet
        // settle before find searches it.
        editor.getCollectionTypeTabs().getTabAt(3).select();
        idle(40);
        ColorMenuView menu = find(editor.getDoneSheet(), ColorMenuView.class);

        menu.getTabs().getTabAt(1).select(); // textures: none, paper, sky, dusk (premium)
        idle(20);
        TextureListView textures = find(menu, TextureListView.class);
        assertEquals(4, textures.getAdapter().getItemCount());
        // Child 3 is the premium texture: the click is expected to start the subscription screen
        // rather than change the background.
        textures.getChildAt(3).performClick();
        assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity",
                shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // Child 1 is the free paper texture. idle(40) gives the save time to finish before the
        // store is read.
        textures.getChildAt(1).performClick();
        idle(40);
        BackgroundItem stored = background(editor);
        // The message prints the stored path if the check fails. A texture background is expected
        // to carry an image path and no colour.
        assertTrue(String.valueOf(stored.imagePath), stored.imagePath != null && stored.imagePath.endsWith("paper.png"));
        assertNull(stored.color);

        menu.getTabs().getTabAt(2).select(); // the picker
        idle(5);
        EditText hex = menu.findViewById(R.id.et_hex_color);
        hex.requestFocus();
        hex.setText("0A8"); // shorthand for 00AA88
        idle(5);
        // The done button commits the picker's colour. The check upper-cases it and uses endsWith,
        // so any prefix and either letter case pass.
        menu.findViewById(R.id.iv_color_menu_done).performClick();
        idle(40);
        assertTrue(String.valueOf(background(editor).color), background(editor).color.toUpperCase().endsWith("00AA88"));
    }

    /** The picker's hex field takes up to six hex digits only: anything else is refused and selects nothing. */
    @Test
    public void theHexFieldRefusesWhatIsNotHex() throws Exception {
        EditorActivity editor = open(createCollection("Hex"));
        editor.getCollectionTypeTabs().getTabAt(3).select();
        idle(40);
        ColorMenuView menu = find(editor.getDoneSheet(), ColorMenuView.class);
        menu.getTabs().getTabAt(2).select();
        // getPage returns the PICKER tab's page under its general type, and the cast exposes
        // getSelectedValue.
        ColorMenuView2 picker = (ColorMenuView2) menu.getPage(ColorsTab.PICKER);
        EditText hex = picker.findViewById(R.id.et_hex_color);
        hex.requestFocus();
        // The value before typing is kept to show that an incomplete entry selects nothing.
        SelectedColorValue before = picker.getSelectedValue();
        hex.setText("12");
        // The whole edit to 12G is expected to be refused, leaving the field at 12.
        hex.setText("12G");
        assertEquals("12", hex.getText().toString());
        assertEquals(before, picker.getSelectedValue()); // two digits are no colour yet

        // Seven digits are cut to the first six, which form a full colour: 123456 with full alpha
        // is 0xFF123456.
        hex.setText("1234567");
        assertEquals("123456", hex.getText().toString()); // six digits at most
        assertEquals(Integer.valueOf(0xFF123456), picker.getSelectedValue().color);
    }
}
