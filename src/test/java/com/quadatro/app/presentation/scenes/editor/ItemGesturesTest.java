/*
 * Robolectric tests of touch and drag gestures on editor items. twoFingers builds a two-pointer
 * touch sequence in page coordinates, and send turns each event into window coordinates and
 * dispatches it through the activity. stored reads an item back by id. shown scales a view's
 * on-screen rect to the stored 1080-px-wide canvas so the two can be compared. Drags start with a
 * long press, which the DragStart shadow intercepts to capture the clip. drag then replays the
 * drag events at the window root over the tab container, where items are dropped to delete them.
 */
package com.quadatro.app.presentation.scenes.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.DragEventBuilder;

import app.di.ApplicationComponentImpl;
import app.editor.items.EditorItem;
import app.editor.items.Rect2;
import app.managers.ManagerRegistry;
import app.managers.SyncWithOnlineDbCoroutineKt;
import app.media3.MediaItemView;
import app.textedit.CydaNoEditText;
import com.quadatro.app.data.utils.TablesUpdateStatus;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.start.ShadowGoogleApiAvailability;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** Select an item, move, scale and rotate it with two fingers, drag it onto the delete area. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowGoogleApiAvailability.class, ItemGesturesTest.DragStart.class})
public class ItemGesturesTest {

    /** The window system's side of a drag start (the native-graphics window has no surface to draw its shadow on). */
    @Implements(View.class)
    public static class DragStart {
        /**
         * Static so that drag can read what the last startDragAndDrop captured. drag clears it
         * before each long press, so a stale clip is never reused.
         */
        static ClipData clip;

        @Implementation
        protected static boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadow, Object localState, int flags) {
            clip = data;
            return true;
        }
    }

    /** Two fingers on the view, each moved step by step from its start to its end (page pixels). */
    static void twoFingers(EditorActivity editor, View view, float[] from0, float[] to0, float[] from1, float[] to1) {
        // Ten steps by default.
        twoFingers(editor, view, 10, from0, to0, from1, to1);
    }

    static void twoFingers(EditorActivity editor, View view, int steps, float[] from0, float[] to0, float[] from1, float[] to1) {
        // The points are relative to the view's parent, the page. Its window location is added to
        // every coordinate in send.
        int[] page = new int[2];
        ((View) view.getParent()).getLocationInWindow(page);
        long t = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] props = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        props[0].id = 0;
        props[1].id = 1;
        // The first finger goes down alone (count 1), then the second, with pointer index 1
        // encoded into the action.
        send(editor, t, MotionEvent.ACTION_DOWN, props, page, 1, from0, from1);
        send(editor, t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, page, 2, from0, from1);
        for (int step = 1; step <= steps; step++) {
            // Linear interpolation: with 10 steps and a move from 0 to 40, step 3 gives 12. Move
            // events are 16 ms apart.
            float[] p0 = {from0[0] + (to0[0] - from0[0]) * step / steps, from0[1] + (to0[1] - from0[1]) * step / steps};
            float[] p1 = {from1[0] + (to1[0] - from1[0]) * step / steps, from1[1] + (to1[1] - from1[1]) * step / steps};
            send(editor, t + step * 16, MotionEvent.ACTION_MOVE, props, page, 2, p0, p1);
        }
        // The second finger lifts first, then the first. Each lift comes 16 ms after the previous
        // event.
        send(editor, t + steps * 16 + 16, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), props, page, 2, to0, to1);
        send(editor, t + steps * 16 + 32, MotionEvent.ACTION_UP, props, page, 1, to0, to1);
    }

    private static void send(EditorActivity editor, long time, int action, MotionEvent.PointerProperties[] props, int[] page,
                             int count, float[] p0, float[] p1) {
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        coords[0].x = p0[0] + page[0];
        coords[0].y = p0[1] + page[1];
        coords[1].x = p1[0] + page[0];
        coords[1].y = p1[1] + page[1];
        // obtain takes an event from the pool, and recycle returns it once it has been dispatched.
        MotionEvent event = MotionEvent.obtain(time, time, action, count, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        editor.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The stored item with this id. */
    static EditorItem stored(EditorActivity editor, long id) throws Exception {
        ApplicationComponentImpl component = EditorActivityTest.component();
        String templateId = editor.getEditorViewModel().getPageIdAt(0);
        List<EditorItem> items = (List<EditorItem>) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.itemRepositoryProvider.get().getItems(templateId, cont));
        for (EditorItem item : items) {
            // The id is boxed, so null is checked before it is compared with id by value.
            if (item.getId() != null && item.getId() == id) {
                return item;
            }
        }
        // Null once the item has been deleted, which the delete test relies on.
        return null;
    }

    /** The item's rect as the view shows it, in the canvas's pixels (the stored scale). */
    static Rect2 shown(View view) {
        // Scales view pixels to the canvas's 1080 px width: a 540-px-wide page gives a scale of 2,
        // so a view at left 100 sits at x 200.
        float scale = 1080f / ((View) view.getParent()).getWidth();
        return new Rect2(view.getLeft() * scale, view.getTop() * scale, view.getWidth() * scale, view.getHeight() * scale);
    }

    static float[] at(float x, float y) {
        return new float[]{x, y};
    }

    @Test
    public void aSelectedTextMovedWithTwoFingersIsSavedAtItsNewPlace() throws Exception {
        EditorActivity editor = EditorActivityTest.open(EditorActivityTest.createCollection("Moves"));
        CydaNoEditText text = EditorActivityTest.addTextAndType(editor, "Hello");
        Rect2 before = stored(editor, text.getItemId()).getBaseData().rect;
        // The text's centre in page pixels, the frame twoFingers expects.
        float cx = text.getLeft() + text.getWidth() / 2f;
        float cy = text.getTop() + text.getHeight() / 2f;

        // Both fingers move 40 right and 60 down together and stay 20 apart, so this is a pure
        // move with no spread or turn.
        twoFingers(editor, text, at(cx - 10, cy), at(cx + 30, cy + 60), at(cx + 10, cy), at(cx + 50, cy + 60));
        EditorActivityTest.idle(20);

        Rect2 after = stored(editor, text.getItemId()).getBaseData().rect;
        Rect2 shown = shown(text);
        // The stored rect must match the view's new place within 4 canvas px.
        assertEquals(shown.x, after.x, 4f);
        assertEquals(shown.y, after.y, 4f);
        assertTrue(after.x > before.x + 50 && after.y > before.y + 100);
    }

    /** The rule the move rests on: a centre within the snap distance of the page's centre line is pulled onto it. */
    @Test
    public void aTextNudgedOffTheCentreLineSnapsBackOntoIt() throws Exception {
        EditorActivity editor = EditorActivityTest.open(EditorActivityTest.createCollection("Snaps"));
        CydaNoEditText text = EditorActivityTest.addTextAndType(editor, "Hi");
        float cx = text.getLeft() + text.getWidth() / 2f;
        float cy = text.getTop() + text.getHeight() / 2f;
        // A new text is expected to be centred horizontally on the page, within 1 px.
        assertEquals(((View) text.getParent()).getWidth() / 2f, cx, 1f);

        // 2 px a step: the touch slop takes the first steps, the last few move the text a few px off the line.
        twoFingers(editor, text, 10, at(cx - 10, cy), at(cx + 10, cy), at(cx + 10, cy), at(cx + 30, cy));
        EditorActivityTest.idle(20);

        Rect2 after = stored(editor, text.getItemId()).getBaseData().rect;
        // 540 is the centre line of the 1080-px-wide canvas, and the text's centre must land on it
        // within 1 px.
        assertEquals(540f, after.x + after.width / 2, 1f);
    }

    @Test
    public void twoFingersSpreadAndTurnedScaleAndRotateTheTextAndSaveIt() throws Exception {
        EditorActivity editor = EditorActivityTest.open(EditorActivityTest.createCollection("Turns"));
        CydaNoEditText text = EditorActivityTest.addTextAndType(editor, "Hello");
        Rect2 before = stored(editor, text.getItemId()).getBaseData().rect;
        float cx = text.getLeft() + text.getWidth() / 2f;
        float cy = text.getTop() + text.getHeight() / 2f;
        // From 40 px apart, level, to 120 px apart turned 30 degrees clockwise around the same centre.
        float dx = (float) (60 * Math.cos(Math.toRadians(30)));
        float dy = (float) (60 * Math.sin(Math.toRadians(30)));

        // The fingers go from 40 px apart to 120 px apart, three times the spread. The checks ask
        // only for 1.5 times the width and a rotation between 5 and 30 degrees, leaving room for
        // the part of the gesture spent before it takes effect.
        twoFingers(editor, text, at(cx - 20, cy), at(cx - dx, cy - dy), at(cx + 20, cy), at(cx + dx, cy + dy));
        EditorActivityTest.idle(20);

        EditorItem after = stored(editor, text.getItemId());
        assertTrue(after.getBaseData().rect.width > before.width * 1.5f);
        // The stored rotation must equal the view's rotation within 0.01.
        assertEquals(text.getRotation(), after.getBaseData().rotation, 0.01f);
        assertTrue("rotation " + text.getRotation(), text.getRotation() > 5 && text.getRotation() <= 30);
    }

    @Test
    public void aTextDroppedOnTheDeleteAreaIsDeleted() throws Exception {
        EditorActivity editor = EditorActivityTest.open(EditorActivityTest.createCollection("Drops"));
        CydaNoEditText text = EditorActivityTest.addTextAndType(editor, "Bye");
        long id = text.getItemId();

        // True means the collection tabs were hidden once the drag started, which is when the
        // delete area shows.
        assertTrue(drag(editor, text));
        EditorActivityTest.idle(20);

        // After the drop the item is gone from the store and from the page, the tabs are back, and
        // the delete overlay is detached.
        assertNull(stored(editor, id));
        assertNull(EditorActivityTest.find(editor.getPagesPager(), CydaNoEditText.class));
        assertEquals(View.VISIBLE, editor.getCollectionTypeTabs().getVisibility());
        assertNull(((View) editor.deleteOverlay.getValue()).getParent());
    }

    @Test
    public void aMediaItemOfAPremiumCollectionIsNeitherDeletedNorMoved() throws Exception {
        ApplicationComponentImpl component = EditorActivityTest.component();
        ManagerRegistry registry = component.syncDependencyProvider.get();
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                SyncWithOnlineDbCoroutineKt.syncWithOnlineDb(registry, new TablesUpdateStatus(true), cont));
        // The template is synced so that a page can be created from it below.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> registry.templatesManager.syncTemplateById("minimal_01", cont));
        // The call's result is the new collection's id, cast from the raw suspend return.
        String id = (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.collectionRepositoryProvider.get().createCollection("Mine", "en", CollectionType.STORY, true, cont));
        // A page made from a template of the store's "minimal" collection, which is sold as a product.
        BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) ->
                component.templateRepositoryProvider.get().createTemplate(id, "minimal_01", 0, cont));
        EditorActivity editor = EditorActivityTest.open(id);
        MediaItemView media = EditorActivityTest.find(editor.getPagesPager(), MediaItemView.class);
        assertNotNull(media);

        // False: the tabs stayed visible, so no delete area appeared for this item.
        assertFalse(drag(editor, media));
        EditorActivityTest.idle(20);

        // Read after the refused drag, as the baseline that the two-finger move must leave
        // unchanged.
        Rect2 before = stored(editor, media.getItemId()).getBaseData().rect;
        assertEquals(View.VISIBLE, editor.getCollectionTypeTabs().getVisibility());
        // The long press selected it; two fingers do not move it either.
        assertEquals(media, editor.getViewInFocus());
        float cx = media.getLeft() + media.getWidth() / 2f;
        float cy = media.getTop() + media.getHeight() / 2f;
        // The same pure move as in the text test.
        twoFingers(editor, media, at(cx - 10, cy), at(cx + 30, cy + 60), at(cx + 10, cy), at(cx + 50, cy + 60));
        EditorActivityTest.idle(20);
        assertEquals(before.x, stored(editor, media.getItemId()).getBaseData().rect.x, 1f);
        assertEquals(before.y, stored(editor, media.getItemId()).getBaseData().rect.y, 1f);
    }

    /** A long press on the view starts its drag; it is carried over the tab area and dropped there. */
    static boolean drag(EditorActivity editor, View view) {
        // Cleared first, so the assertion below fails if the long press starts no drag.
        DragStart.clip = null;
        view.performLongClick();
        ClipData clip = DragStart.clip;
        assertNotNull("no drag started", clip);
        View root = editor.getWindow().getDecorView();
        int[] area = new int[2];
        editor.getTabContainer().getLocationInWindow(area);
        // The drop point is the tab container's centre in window coordinates.
        float x = area[0] + editor.getTabContainer().getWidth() / 2f;
        float y = area[1] + editor.getTabContainer().getHeight() / 2f;
        // Events go to the decor view, which routes them as the window would. STARTED needs no
        // position.
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_STARTED, 0, 0, clip, false));
        // Visibility is sampled right after DRAG_STARTED, the moment the delete area should
        // replace the tabs.
        boolean shown = editor.getCollectionTypeTabs().getVisibility() == View.GONE;
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_LOCATION, x, y, clip, false));
        // The drop's return value, whether some view accepted it, becomes the result of the ENDED
        // event.
        boolean dropped = root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DROP, x, y, clip, false));
        root.dispatchDragEvent(dragEvent(DragEvent.ACTION_DRAG_ENDED, x, y, clip, dropped));
        return shown;
    }

    static DragEvent dragEvent(int action, float x, float y, ClipData clip, boolean result) {
        // As on the platform, only ACTION_DROP carries the clip data, while every event carries
        // its description.
        return DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).setClipDescription(clip.getDescription())
                .setClipData(action == DragEvent.ACTION_DROP ? clip : null).setResult(result).build();
    }
}
