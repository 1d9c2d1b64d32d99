/*
 * Walks RevertHelper's undo and redo stacks over a one-page collection holding one sticker: set
 * the collection, save after a move, undo by moving the top snapshot to the redo stack and
 * refreshing, then save again. The snapshots must keep the sticker's rectangle as it was at each
 * save, untouched by later edits of the live item, and canUndo and canRedo must follow the stacks.
 * The replace use case behind the helper is built from proxies that throw on any call, and every
 * coroutine runs on the unconfined dispatcher.
 */
package app.revert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.editor.items.BaseData;
import app.editor.items.EditorItem;
import app.editor.items.Rect2;
import app.editor.items.StickerItem;
import app.model.Collection2;
import app.model.Template;
import app.templatelayout.CanvasFormat;
import com.quadatro.app.domain.model.CollectionType;
import java.util.ArrayList;
import java.util.Collections;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import android.content.Context;
import org.robolectric.RuntimeEnvironment;
import app.repository.CollectionRepository;
import app.repository.CustomFontRepository;
import app.repository.FontRepository;
import app.repository.TemplateRepository;
import app.templatelayout.TemplateResizer;
import app.usecase.collection.ReplaceCollectionUseCase;
import com.quadatro.app.data.local.assets.AssetDao;
import com.quadatro.app.data.local.product.ProductDao;
import com.quadatro.app.presentation.utils.font.FontHolder;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RevertHelperTest {

    /** The stores behind the replace use case: not reached by these steps. */
    @SuppressWarnings("unchecked")
    private static <T> T unused(Class<T> type) {
        // Any call on the proxy throws UnsupportedOperationException naming the method, so
        // reaching one of these stores fails the test instead of returning a silent default.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            throw new UnsupportedOperationException(method.getName());
        });
    }

    private static Rect2 rectOf(Collection2 collection) {
        // Reads the rectangle of the first item on the first page, which is the test's sticker.
        return collection.templates.get(0).items.get(0).getBaseData().rect;
    }

    @Test
    public void undoRestoresTheItemAsItWasBeforeTheMove() {
        StickerItem sticker = new StickerItem(1L, 0, "url", "slug",
                new BaseData(new Rect2(10f, 10f, 50f, 50f), 0f, false, null, 1f, null, null, null), "t1");
        ArrayList<EditorItem> items = new ArrayList<>();
        items.add(sticker);
        Template page = new Template("t1", "c1", "Page", 0, Collections.emptyList(), null, items, 0L);
        ArrayList<Template> pages = new ArrayList<>();
        pages.add(page);
        Collection2 collection = new Collection2("c1", null, null, "code", CollectionType.STORY, null,
                Collections.emptyList(), false, 0, new ArrayList<>(), pages, null);
        Context context = RuntimeEnvironment.getApplication();
        TemplateResizer resizer = new TemplateResizer(context, new FontHolder(unused(AssetDao.class),
                unused(ProductDao.class), unused(CustomFontRepository.class), context.getFilesDir(), Dispatchers.getUnconfined()));
        ReplaceCollectionUseCase replace = new ReplaceCollectionUseCase(unused(CollectionRepository.class),
                unused(TemplateRepository.class), unused(FontRepository.class), resizer, Dispatchers.getUnconfined());
        // The unconfined dispatcher runs launched work on the calling thread up to its first
        // suspension, so the stacks and flags can be checked right after each call.
        RevertHelper helper = new RevertHelper(replace, CanvasFormat.FULL_HD.pixelSize,
                CoroutineScopeKt.CoroutineScope(Dispatchers.getUnconfined()));

        helper.setCollection(collection);
        // setCollection pushes the first snapshot, the one with the original rectangle that undo
        // shows later, but a single snapshot leaves nothing to undo.
        assertFalse(helper.canUndo.getValue());

        // The user moves the sticker; the editor stores the change and saves a snapshot.
        sticker.baseData.rect = new Rect2(200f, 300f, 50f, 50f);
        helper.save(collection);
        assertTrue(helper.canUndo.getValue());
        assertFalse(helper.canRedo.getValue());

        // Undo, as the editor's undo button does it: the top goes to the redo stack, the one below is shown.
        helper.redoStack.push(helper.undoStack.pop());
        // refresh recomputes the flags from the stacks: one undo entry left gives canUndo false,
        // and one redo entry gives canRedo true.
        helper.refresh();
        assertEquals(new Rect2(10f, 10f, 50f, 50f), rectOf(helper.undoStack.peek()));
        assertFalse(helper.canUndo.getValue());
        assertTrue(helper.canRedo.getValue());

        // A later in-place edit of the live item reaches no snapshot; redo brings the move back.
        sticker.baseData.rect.x = 999f;
        // The redo snapshot still holds x = 200, so the save kept the item's state at that time
        // and not a link to the live sticker.
        assertEquals(new Rect2(200f, 300f, 50f, 50f), rectOf(helper.redoStack.peek()));

        // A new change drops what was left to redo.
        helper.save(collection);
        assertFalse(helper.canRedo.getValue());
    }
}
