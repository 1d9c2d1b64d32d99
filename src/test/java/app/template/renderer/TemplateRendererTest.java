/*
 * Renders a one-page template of three items into a FrameRenderer and checks the resulting views.
 * It checks each view's type, their stacking order, their positions, sizes and rotation, and that
 * moving a view writes the new place back into its item. The renderer finds the page through its
 * collection field, so that field is set before renderTemplateById is called.
 */
package app.template.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.editor.items.BackgroundItem;
import app.editor.items.BaseData;
import app.editor.items.EditorItem;
import app.editor.items.MediaItem;
import app.editor.items.Rect2;
import app.editor.items.TextItem;
import app.json2.GsonConverter;
import app.media3.MediaItemRenderer;
import app.media3.MediaItemView;
import app.model.Collection2;
import app.model.Template;
import app.renderer.FrameRenderer;
import app.textedit.CydaNoEditText;
import com.quadatro.app.domain.model.CollectionType;
import views.BackgroundView;

@RunWith(RobolectricTestRunner.class)
public class TemplateRendererTest {

    /**
     * Builds placement data from a rect and an angle. Every other BaseData value is identical for
     * all items, so only place, size and rotation differ between them.
     */
    private static BaseData at(float x, float y, float w, float h, float rotation) {
        return new BaseData(new Rect2(x, y, w, h), rotation, false, null, 1.0f, null, null, null);
    }

    /** Items become views of their kind, stacked by orderIndex, each at its rect and angle. */
    @Test
    public void rendersItemsAsViewsInOrderAtTheirPlaces() {
        // Constructor order is text, media, background, with second arguments 2, 1 and 0. The
        // expected view order is the reverse, so the stacking follows those values and not the
        // list order.
        TextItem text = new TextItem(3L, 2, "Hello", 1, 40f, null, false, false, 0, "#FF0000", null,
                0, null, null, at(100, 200, 300, 80, 15f), "t1", null);
        MediaItem media = new MediaItem(2L, 1, null, null, null, null, null, false, false, null, null,
                null, at(50, 400, 500, 600, 0f), "t1");
        BackgroundItem background = new BackgroundItem(1L, 0, "#00FF00", null, at(0, 0, 1080, 1920, 0f), "t1");
        Template template = new Template("t1", "c1", "Page", 0, Collections.<String>emptyList(), null,
                new ArrayList<EditorItem>(Arrays.asList(text, media, background)), 0L);
        // Any collection type will do here; the first constant is taken.
        Collection2 collection = new Collection2("c1", null, Collections.emptyList(), "code", CollectionType.values()[0],
                null, Collections.<String>emptyList(), false, 0, Collections.emptyList(),
                new ArrayList<>(Collections.singletonList(template)), null);

        TemplateRenderer renderer = new TemplateRenderer(new MediaItemRenderer(new GsonConverter()));
        // Must be set before rendering, because renderTemplateById looks up "t1" in this
        // collection.
        renderer.collection = collection;
        FrameRenderer page = new FrameRenderer(RuntimeEnvironment.getApplication());
        // The page's 1080×1920 size matches the background item's rect.
        page.setLayoutParams(new ViewGroup.LayoutParams(1080, 1920));
        renderer.renderTemplateById("t1", page);

        assertEquals(3, page.getChildCount());
        assertTrue(page.getChildAt(0) instanceof BackgroundView);
        assertTrue(page.getChildAt(1) instanceof MediaItemView);
        assertTrue(page.getChildAt(2) instanceof CydaNoEditText);
        CydaNoEditText textView = (CydaNoEditText) page.getChildAt(2);
        assertEquals("Hello", textView.getText().toString());
        assertEquals(3L, textView.getItemId());
        // The layout params hold the item rect's x and y as ints: 100 and 200 for the text item.
        CydaNoLayout.LayoutParams textParams = (CydaNoLayout.LayoutParams) textView.getLayoutParams();
        assertEquals(100, textParams.getX());
        assertEquals(200, textParams.getY());
        assertEquals(15f, textView.getRotation(), 0f);
        CydaNoLayout.LayoutParams mediaParams = (CydaNoLayout.LayoutParams) page.getChildAt(1).getLayoutParams();
        assertEquals(50, mediaParams.getX());
        assertEquals(400, mediaParams.getY());
        // Width and height come straight from the media rect: 500 by 600.
        assertEquals(500, mediaParams.width);
        assertEquals(600, mediaParams.height);
        // Looking up the view's item id returns the very same item object, not a copy.
        assertSame(media, renderer.findItemById(((MediaItemView) page.getChildAt(1)).getItemId()));

        // A moved view is written back into its item.
        textParams.setX(120);
        // Reassigning the params applies the new x of 120 to the view before the write-back.
        textView.setLayoutParams(textParams);
        // Collecting from the moved view returns just its own item and copies the view's x back
        // into the item's rect, so x goes from 100 to 120.
        assertEquals(Collections.singletonList(text), renderer.collectItemsFromView(textView));
        assertEquals(120f, text.baseData.rect.x, 0f);
    }
}
