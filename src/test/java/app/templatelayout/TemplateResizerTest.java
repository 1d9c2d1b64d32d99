/*
 * Scales one page from the nHD pixel size up to the story canvas size and checks each rect
 * afterwards: the item, crop and mask rects, plus the text's padding and font size. The font
 * holder sits over proxies that throw on every call, so resizing must complete without touching
 * those stores.
 */
package app.templatelayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.editor.items.BaseData;
import app.editor.items.CropData;
import app.editor.items.EditorItem;
import app.editor.items.Mask;
import app.editor.items.MediaItem;
import app.editor.items.Rect2;
import app.editor.items.TextItem;
import app.model.Template;
import app.repository.CustomFontRepository;
import com.quadatro.app.data.local.assets.AssetDao;
import com.quadatro.app.data.local.product.ProductDao;
import com.quadatro.app.domain.model.CollectionType;
import com.quadatro.app.presentation.utils.font.FontHolder;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TemplateResizerTest {

    /** The font holder's stores: never reached while resizing (fonts fall back to the built-in ones). */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        // Every method call on the proxy throws an UnsupportedOperationException naming the
        // method, so an unexpected call fails with a clear message.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            throw new UnsupportedOperationException(method.getName());
        });
    }

    private static BaseData at(float x, float y, float w, float h) {
        return new BaseData(new Rect2(x, y, w, h), 0f, false, null, 1f, null, null, null);
    }

    @Test
    public void storyPageIsScaledFromTheSmallCanvasToTheFullOne() {
        Context context = RuntimeEnvironment.getApplication();
        // The unconfined dispatcher keeps any font-holder coroutine work on the calling thread.
        FontHolder fontHolder = new FontHolder(unused(AssetDao.class), unused(ProductDao.class),
                unused(CustomFontRepository.class), context.getFilesDir(), Dispatchers.getUnconfined());
        TemplateResizer resizer = new TemplateResizer(context, fontHolder);

        // A media item carrying both a mask and a crop, so one resize shows how each nested rect
        // is scaled.
        MediaItem media = new MediaItem(1L, 0, null, null, null, null, null, true, true, null,
                new Mask("shape", new Rect2(10f, 20f, 30f, 40f)), new CropData(new Rect2(0f, 0f, 90f, 120f), 15f),
                at(100f, 200f, 90f, 120f), "t1");
        TextItem text = new TextItem(2L, 1, "Hello", 0, 12f, "Default", false, false, 0, "#000000", null, 0,
                null, null, at(60f, 400f, 240f, 80f), "t1", null);
        Template page = new Template("t1", "c1", "Page", 0, Collections.emptyList(), null,
                new ArrayList<EditorItem>(Arrays.asList(media, text)), 0L);

        resizer.resizeTemplate(page, CanvasFormat.nHD.pixelSize, CanvasFormat.forCollectionType(CollectionType.STORY).pixelSize);

        // Every expected value is the input times 3 on both axes. For example, x 100 becomes 300
        // and height 120 becomes 360.
        assertEquals(new Rect2(300f, 600f, 270f, 360f), media.baseData.rect);
        assertEquals(new Rect2(0f, 0f, 270f, 360f), media.cropData.rect);
        // The crop's angle stays at 15 while its rect is scaled from 90×120 to 270×360.
        assertEquals(15f, media.cropData.rotation, 0f);
        // The mask rect scales by the same factor: (10, 20, 30, 40) becomes (30, 60, 90, 120).
        assertEquals(new Rect2(30f, 60f, 90f, 120f), media.mask.rect);
        // The text box scales by 3 as well: (60, 400, 240, 80) becomes (180, 1200, 720, 240).
        assertEquals(new Rect2(180f, 1200f, 720f, 240f), text.baseData.rect);
        assertEquals(30f, text.padding, 0.001f);
        // Only a lower bound is checked, because the fitted size depends on the fonts'
        // measurements.
        assertTrue("the text gets the size that fits its box", text.fontSize >= 1f);
    }
}
