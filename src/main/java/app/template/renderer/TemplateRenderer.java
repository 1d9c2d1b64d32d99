package app.template.renderer;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.editor.continuations.MirrorHelper;
import app.editor.items.EditorItem;
import app.editor.items.MediaItem;
import app.media3.MediaItemRenderer;
import app.media3.MediaItemView;
import app.model.Collection2;
import app.model.Template;
import itemviews.ItemViewManager;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a template's items into views on a page: one view per item, stacked by orderIndex (the
 * lowest at the back), each at its item's rect with its angle and opacity. Media items load their
 * media and mask; mirrored media items are linked to their parent. It also finds the item behind a
 * view and writes a changed view back into its item.
 */
public final class TemplateRenderer {

    public final MediaItemRenderer mediaViewHelper;
    public final MirrorHelper mirrorHelper;
    public final ItemViewManager itemViewManager;
    /** The collection whose templates are rendered and whose items are looked up. */
    public Collection2 collection;
    /** When set, mirrored media items are linked to their parent as pages render. */
    public boolean mirrorLinking;

    public TemplateRenderer(MediaItemRenderer mediaViewHelper) {
        this(mediaViewHelper, null);
    }

    /** stickerLoader fetches the store stickers that templates name (see ItemViewManager). */
    public TemplateRenderer(MediaItemRenderer mediaViewHelper, app.sticker2.ProprietaryStickerLoader stickerLoader) {
        Intrinsics.checkNotNullParameter(mediaViewHelper, "mediaViewHelper");
        this.mediaViewHelper = mediaViewHelper;
        this.mirrorHelper = new MirrorHelper();
        this.itemViewManager = new ItemViewManager(stickerLoader);
    }

    public final Collection2 getCollection() {
        return collection;
    }

    /** Renders the collection's template with this id; nothing happens for an unknown id. */
    public final void renderTemplateById(String templateId, CydaNoLayout page) {
        Template template = findTemplate(templateId);
        if (template != null) {
            renderTemplate(template, page);
        }
    }

    public final void renderTemplate(String templateId, CydaNoLayout page) {
        renderTemplateById(templateId, page);
    }

    public final void renderTemplate(Template template, CydaNoLayout page) {
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(page, "page");
        mirrorHelper.forget(page);
        page.removeAllViews();
        Context context = page.getContext();
        int pageWidth = page.getLayoutParams() != null && page.getLayoutParams().width > 0
                ? page.getLayoutParams().width : page.getWidth();
        int pageHeight = page.getLayoutParams() != null && page.getLayoutParams().height > 0
                ? page.getLayoutParams().height : page.getHeight();
        List<EditorItem> items = new ArrayList<>(template.items);
        // A stable sort: items with the same orderIndex keep their list order.
        Collections.sort(items, new Comparator<EditorItem>() {
            @Override public int compare(EditorItem a, EditorItem b) {
                return Integer.compare(a.getOrderIndex(), b.getOrderIndex());
            }
        });
        List<MediaItem> mediaItems = new ArrayList<>();
        List<MediaItemView> mediaViews = new ArrayList<>();
        for (EditorItem item : items) {
            View view = itemViewManager.createView(context, item, pageWidth, pageHeight);
            itemViewManager.applyBaseData(view, item.getBaseData(), pageWidth, pageHeight);
            page.addView(view);
            if (view instanceof MediaItemView) {
                MediaItem mediaItem = (MediaItem) item;
                MediaItemView mediaView = (MediaItemView) view;
                if (mediaItem.mask != null) {
                    mediaViewHelper.applyMask(mediaItem.mask, mediaView, false);
                }
                mediaViewHelper.loadMedia(mediaItem, mediaView);
                mediaItems.add(mediaItem);
                mediaViews.add(mediaView);
            }
        }
        if (mirrorLinking) {
            linkMirrors(mediaItems, mediaViews);
        }
    }

    /** A mirror names its parent by the parent's mirrorIndex (mirrorData.parentIndex). */
    private void linkMirrors(List<MediaItem> mediaItems, List<MediaItemView> mediaViews) {
        for (int i = 0; i < mediaItems.size(); i++) {
            MediaItem mirror = mediaItems.get(i);
            if (mirror.mirrorData == null || mirror.mirrorData.parentIndex < 0) continue;
            for (int j = 0; j < mediaItems.size(); j++) {
                MediaItem parent = mediaItems.get(j);
                if (j != i && parent.mirrorData == null && parent.baseData != null
                        && parent.baseData.mirrorIndex != null
                        && parent.baseData.mirrorIndex == mirror.mirrorData.parentIndex) {
                    mirrorHelper.link(mediaViews.get(j), mediaViews.get(i), mirror.mirrorData.inverse);
                    break;
                }
            }
        }
    }

    public final Template findTemplate(String templateId) {
        if (collection == null || collection.templates == null || templateId == null) return null;
        for (Template template : collection.templates) {
            if (templateId.equals(template.id)) return template;
        }
        return null;
    }

    /** The item with this id in any template of the collection, or null. */
    public final EditorItem findItemById(long id) {
        if (collection == null || collection.templates == null) return null;
        for (Template template : collection.templates) {
            for (EditorItem item : template.items) {
                Long itemId = item.getId();
                if (itemId != null && itemId == id) return item;
            }
        }
        return null;
    }

    public final EditorItem findItem(long id) {
        return findItemById(id);
    }

    /** Writes the view's place, size and angle into its item; returns the item (null if none). */
    public final EditorItem refreshView(View view) {
        if (!(view instanceof ItemIdProvider)) return null;
        EditorItem item = findItemById(((ItemIdProvider) view).getItemId());
        if (item == null) return null;
        if (item instanceof MediaItem && view instanceof MediaItemView && item.getBaseData() != null) {
            mediaViewHelper.captureLayout((MediaItem) item, (MediaItemView) view);
        } else {
            itemViewManager.captureBaseData(view, item.getBaseData());
        }
        return item;
    }

    /**
     * The items to save after a change on this view: its own item, refreshed from the view, and
     * for a mirror parent the items of its mirrors. Null when the view has no item.
     */
    public final List<EditorItem> collectItemsFromView(ItemIdProvider provider) {
        if (!(provider instanceof View)) return null;
        EditorItem item = refreshView((View) provider);
        if (item == null) return null;
        List<EditorItem> items = new ArrayList<>();
        items.add(item);
        if (provider instanceof MediaItemView) {
            List<MediaItemView> mirrors = mirrorHelper.getMirrors((MediaItemView) provider);
            if (mirrors != null) {
                for (MediaItemView mirror : mirrors) {
                    EditorItem mirrorItem = refreshView(mirror);
                    if (mirrorItem != null) items.add(mirrorItem);
                }
            }
        }
        return items;
    }
}
