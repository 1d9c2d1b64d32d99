/*
 * Checks the shapes sheet that the editor's tab 1 opens: the sheet must be expanded, its first
 * shape free and its second marked premium. Tapping the free shape must store one media item on
 * the first page. Tapping the premium one must start SubscriptionActivity and store none.
 * mediaItems counts the stored media items through the item repository, so both tests judge the
 * outcome by what is stored.
 */
package com.quadatro.app.presentation.scenes.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quadatro.app.R;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.editor.items.EditorItem;
import app.editor.items.MediaItem;
import app.shape.ContainersBottomsheetView;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** The shapes sheet for a new media container, premium shapes badged until subscribed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ShapesSheetTest {

    private static ContainersBottomsheetView openShapes(EditorActivity editor) {
        editor.getCollectionTypeTabs().getTabAt(1).select();
        EditorActivityTest.idle(20);
        // This sheet is a view found under the window's decor view, not a fragment looked up by
        // tag like the other sheets.
        ContainersBottomsheetView sheet = EditorActivityTest.find(editor.getWindow().getDecorView(), ContainersBottomsheetView.class);
        assertNotNull("no shapes sheet", sheet);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getBottomSheetState());
        RecyclerView grid = sheet.findViewById(R.id.rv_container_shapes);
        // The grid is laid out by hand so that cell can get its view holders.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return sheet;
    }

    private static View cell(ContainersBottomsheetView sheet, int position) {
        RecyclerView grid = sheet.findViewById(R.id.rv_container_shapes);
        // The grid is looked up on each call; the view holder exists only after the layout done in
        // openShapes.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int mediaItems(EditorActivity editor) throws Exception {
        String templateId = editor.getEditorViewModel().getPageIdAt(0);
        List<EditorItem> items = (List<EditorItem>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                EditorActivityTest.component().itemRepositoryProvider.get().getItems(templateId, cont));
        int count = 0;
        // Only MediaItem instances are counted, so the page's other items do not change the
        // result.
        for (EditorItem item : items) {
            if (item instanceof MediaItem) count++;
        }
        return count;
    }

    @Test
    public void theMediaTabOpensTheShapesAndTheFreeShapeAddsAContainer() throws Exception {
        EditorActivity editor = EditorActivityTest.open(EditorActivityTest.createCollection("Shapes"));

        ContainersBottomsheetView sheet = openShapes(editor);
        // The premium badge is hidden on the free shape at position 0 and shown on the shape at
        // position 1.
        assertEquals(View.GONE, cell(sheet, 0).findViewById(R.id.iv_premium).getVisibility());
        assertEquals(View.VISIBLE, cell(sheet, 1).findViewById(R.id.iv_premium).getVisibility());

        cell(sheet, 0).performClick();
        EditorActivityTest.idle(40);
        assertEquals(1, mediaItems(editor));
    }

    @Test
    public void aPremiumShapeOpensThePaywallUntilSubscribed() throws Exception {
        EditorActivity editor = EditorActivityTest.open(EditorActivityTest.createCollection("Locked"));

        // Shape 1 is the premium one whose badge the other test checks.
        cell(openShapes(editor), 1).performClick();
        EditorActivityTest.idle(10);

        // The paywall is read as the next started activity recorded by Robolectric's activity
        // shadow.
        Intent paywall = shadowOf(editor).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity", paywall.getComponent().getClassName());
        // The paywall opens instead of adding a container, so no media item is stored.
        assertEquals(0, mediaItems(editor));
    }
}
