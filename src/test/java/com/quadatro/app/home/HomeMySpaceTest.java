/*
 * Tests my space with two user collections made through the repository before the app starts, one
 * story and one post. It checks the summary texts, opening a collection in the editor, the see-all
 * page switched between type tabs, then a delete by drag: a long press on the row and a built
 * sequence of drag events sent straight to the delete area. The delete is confirmed in the
 * collections table and then in the shown texts.
 */
package com.quadatro.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.Intent;
import android.view.DragEvent;
import android.view.View;
import android.widget.ImageView;

import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.scenes.home.HomeActivity;
import com.quadatro.app.start.ShadowGoogleApiAvailability;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * My space: the user's collections by type, "see all" of a type, a collection opens in the editor,
 * and a collection dragged onto the delete area (over the tab bar) is deleted.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class HomeMySpaceTest {

    @Test
    public void showsTheUsersCollectionsAndDeletesOneDroppedOnTheDeleteArea() throws Exception {
        // Stored before start, so home finds both collections when it first loads.
        String trip = Home.createUserCollection("Trip", CollectionType.STORY);
        Home.createUserCollection("Shop", CollectionType.POST);
        HomeActivity home = Home.start("home-my-space");
        home.getTabLayout().getTabAt(home.indexOfTab("MySpaceFragment")).select();
        Home.settle(500);
        View space = home.getContainerLayout();
        // The summary counts two creations and lists each collection under its type heading.
        assertTrue(Home.texts(space).containsAll(List.of("2 creations", "Stories", "Trip", "Posts", "Shop")));
        // No feed collection was made, and no Feeds heading is expected.
        assertFalse(Home.texts(space).contains("Feeds"));

        // A click on a row opens the editor with that collection's id.
        Home.rowOf(space, "Trip").performClick();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals("com.quadatro.app.presentation.scenes.editor.EditorActivity", editor.getComponent().getClassName());
        assertEquals(trip, editor.getStringExtra("argument.collection_id"));

        Home.text(space, "See all").performClick();
        Home.settle(500);
        // See all shows the three type tabs and the stories list, holding only Trip.
        assertEquals(List.of("Stories", "Posts", "Feeds", "Trip"), Home.texts(space));
        ((View) Home.text(space, "Posts").getParent()).performClick();
        Home.settle(500);
        assertEquals(List.of("Stories", "Posts", "Feeds", "Shop"), Home.texts(space));
        // Clicks the first shown image view that has a click listener; Shop must still be listed
        // afterwards.
        Home.find(space, v -> v instanceof ImageView && v.isShown() && v.hasOnClickListeners()).get(0).performClick();
        Home.settle(500);
        assertTrue(Home.texts(space).contains("Shop"));

        // The long press starts the drag (the system then sends the drag's events to the delete area).
        Home.rowOf(space, "Trip").performLongClick();
        // The overlay holding the delete area, which the events below are sent to directly.
        View deleteArea = home.dragOverlay.getValue();
        // The clip carries the collection's id both as its label and as its one item.
        ClipData clip = new ClipData(trip, new String[]{"unveil.collection_type"}, new ClipData.Item(trip));
        // Drag start shows the delete area over the tab bar and hides the tab bar.
        deleteArea.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_STARTED, clip));
        assertTrue(deleteArea.isShown());
        assertFalse(home.getTabLayout().isShown());
        deleteArea.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENTERED, clip));
        // The drop is the event carrying the clip and a true result, and is what leads to the
        // delete.
        deleteArea.dispatchDragEvent(drag(DragEvent.ACTION_DROP, clip));
        deleteArea.dispatchDragEvent(drag(DragEvent.ACTION_DRAG_ENDED, clip));
        // Drag end brings the tab bar back.
        assertTrue(home.getTabLayout().isShown());

        // The delete runs asynchronously, so the table is polled until the row is gone.
        assertTrue(Home.await(() -> Home.count("SELECT COUNT(*) FROM collections WHERE id = ?", trip) == 0));
        assertTrue(Home.await(() -> !Home.texts(space).contains("Trip")));
        assertTrue(Home.texts(space).contains("Shop"));
    }

    /** A drag event as the system delivers it (DragEvent.obtain is hidden API). */
    private static DragEvent drag(int action, ClipData clip) throws Exception {
        // Finds the hidden 12-parameter obtain overload by reflection; if several match, the last
        // one is kept.
        Method obtain = null;
        for (Method method : DragEvent.class.getMethods()) {
            if (method.getName().equals("obtain") && method.getParameterCount() == 12) {
                obtain = method;
            }
        }
        // Coordinates are zero and the description is passed on every event, while the clip and a
        // true result are passed only for a drop.
        return (DragEvent) obtain.invoke(null, action, 0f, 0f, 0f, 0f, 0, null, clip.getDescription(),
                action == DragEvent.ACTION_DROP ? clip : null, null, null, action == DragEvent.ACTION_DROP);
    }
}
