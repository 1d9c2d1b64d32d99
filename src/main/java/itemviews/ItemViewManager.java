package itemviews;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

import app.editor.items.BackgroundItem;
import app.editor.items.BaseData;
import app.editor.items.EditorItem;
import app.editor.items.MediaItem;
import app.editor.items.OverlayItem;
import app.editor.items.Rect2;
import app.editor.items.StickerItem;
import app.editor.items.TextItem;
import app.imageloader.ImageLoaderKt;
import app.media3.MediaItemView;
import app.sticker2.ProprietaryStickerLoader;
import app.template.renderer.CydaNoLayout;
import app.textedit.CydaNoEditText;
import app.ui.focus.DashedFocusView;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import views.BackgroundView;

/**
 * Makes the view of each kind of template item and moves an item's place, size, angle and
 * opacity between the item and its view.
 * TEXT: CydaNoEditText; MEDIA: MediaItemView; STICKER: DashedFocusView; BACKGROUND: BackgroundView
 * (filling the page, id background_view); OVERLAY: an ImageView over the whole page.
 */
public final class ItemViewManager {

    /** Fetches a store sticker a template names into filesDir/PROPRIETARY (null: names stay as they are). */
    private final ProprietaryStickerLoader stickerLoader;

    public ItemViewManager(ProprietaryStickerLoader stickerLoader) {
        this.stickerLoader = stickerLoader;
    }

    /** The view for the item, bound to its content (not yet to its place: see applyBaseData). */
    public View createView(Context context, EditorItem item, int pageWidth, int pageHeight) {
        long id = item.getId() == null ? -1L : item.getId();
        switch (item.getType()) {
            case TEXT: {
                TextItem textItem = (TextItem) item;
                CydaNoEditText view = new CydaNoEditText(context);
                view.setItemId(id);
                view.setParentWidth(pageWidth);
                view.setParentHeight(pageHeight);
                if (textItem.padding != null) view.setTextPadding(textItem.padding);
                if (textItem.fontSize != null) view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textItem.fontSize);
                if (textItem.letterSpacing != null) view.setLetterSpacing(textItem.letterSpacing);
                if (textItem.lineSpacing != null) view.setLineSpacing(0.0F, textItem.lineSpacing);
                Integer textColor = parseColor(textItem.textColor);
                if (textColor != null) view.setTextColor(textColor);
                Integer textBackground = parseColor(textItem.textBackground);
                if (textBackground != null) view.setBackgroundColor(textBackground);
                int alignment = textItem.alignment;
                view.setGravity(alignment != 0 ? alignment != 1 ? Gravity.END : Gravity.CENTER : Gravity.START);
                view.setPaintFlags(textItem.underline ? view.getPaintFlags() | 8 : view.getPaintFlags() & ~8);
                view.setText(textItem.text);
                return view;
            }
            case MEDIA: {
                MediaItemView view = new MediaItemView(context);
                view.setItemId(id);
                // Drops between containers name them by view id (MediaItemDragListener).
                view.setId(View.generateViewId());
                view.setMediaType(((MediaItem) item).mediaType);
                return view;
            }
            case STICKER: {
                DashedFocusView view = new DashedFocusView(context);
                view.setItemId(id);
                String url = stickerPath(((StickerItem) item).stickerUrl);
                if (url != null) ImageLoaderKt.loadImage(view, url, null, 2);
                return view;
            }
            case BACKGROUND: {
                BackgroundItem backgroundItem = (BackgroundItem) item;
                BackgroundView view = new BackgroundView(context);
                view.setId(com.quadatro.app.R.id.background_view);
                view.setItemId(id);
                Integer color = parseColor(backgroundItem.color);
                // A colour wins over the texture, as the colour menu sets one and clears the other.
                if (color != null) {
                    view.setBackgroundColor(color);
                } else if (backgroundItem.imagePath != null && !backgroundItem.imagePath.trim().isEmpty()) {
                    ImageLoaderKt.loadImage(view, backgroundItem.imagePath, null, 2);
                }
                return view;
            }
            default: {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.FIT_XY);
                String path = ((OverlayItem) item).path;
                // The sync stores "<collection code>/<file>"; the assets download keeps it under filesDir.
                if (path != null) ImageLoaderKt.loadImage(view, new File(path).isAbsolute() ? path : new File(context.getFilesDir(), path).getPath(), null, 2);
                return view;
            }
        }
    }

    /**
     * The file a sticker shows. A sticker added in the editor holds its file's path; a template's
     * sticker holds the store's file name, which the app keeps as filesDir/PROPRIETARY/<name> and
     * fetches from the store when it is not there yet (ProprietaryStickerLoader, as the stickers
     * sheet does). A sticker that cannot be fetched is left as it is.
     */
    String stickerPath(String url) {
        if (url == null || stickerLoader == null || new File(url).isAbsolute()) return url;
        try {
            return (String) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, cont) -> stickerLoader.run(url, cont));
        } catch (Exception e) {
            timber.log.Timber.e(e);
            return url;
        }
    }

    /**
     * Places the view as the item's data says: its rect (page pixels) becomes the view's position
     * and size; the background and an overlay without a rect fill the page.
     */
    public CydaNoLayout.LayoutParams applyBaseData(View view, BaseData data, int pageWidth, int pageHeight) {
        Rect2 rect = data == null ? null : data.rect;
        CydaNoLayout.LayoutParams params = rect == null
                ? new CydaNoLayout.LayoutParams(0, 0, pageWidth, pageHeight)
                : new CydaNoLayout.LayoutParams((int) rect.x, (int) rect.y, (int) rect.width, (int) rect.height);
        view.setLayoutParams(params);
        if (data != null) {
            view.setRotation(data.rotation);
            view.setAlpha(data.alpha);
        }
        return params;
    }

    /** Writes the view's current place, size and angle back into the item's data. */
    public void captureBaseData(View view, BaseData data) {
        if (data == null || !(view.getLayoutParams() instanceof CydaNoLayout.LayoutParams)) return;
        CydaNoLayout.LayoutParams params = (CydaNoLayout.LayoutParams) view.getLayoutParams();
        data.rect = new Rect2(params.getLeft(), params.getTop(), params.width, params.height);
        data.rotation = view.getRotation();
    }

    /** A "#RRGGBB"/"#AARRGGBB" string as a colour; null or unreadable gives null. */
    public static Integer parseColor(String value) {
        if (value == null || value.trim().isEmpty()) return null;
        try {
            return Color.parseColor(value.startsWith("#") ? value : "#" + value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
