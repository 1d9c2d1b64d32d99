/*
 * Implements one click listener class shared by many list items. Each constructor stores a numeric
 * label for the item kind, a target and the clicked item. The target is a Function1 callback for
 * most kinds and a view or adapter for the rest. onClick switches on the label, casts target and
 * argument back to the types that constructor took, and calls the matching static handleClick
 * overload. Each overload null-checks its inputs and passes the item on. Because the casts depend
 * on it, a label must always be paired with the same target and argument types.
 */
package app.fonts;

import android.view.View;

import androidx.recyclerview.widget.DiffUtil;

import app.editor.PageTemplateAdapter;
import app.editor.items.Font;
import app.editor.items.Tag;
import app.editor.menu.TextureAdapter;
import app.editor.menu.TextureItem;
import app.faq.FaqAdapter;
import app.gallery3.UnsplashPhotoAdapter;
import app.home.TemplatePreviewViewHolder;
import app.model.FaqItem;
import app.model.Sticker;
import app.model.Template;
import app.model.TemplatePreview2;
import app.shape.ContainerShape;
import app.shape.ContainerShapeAdapter;
import app.sticker.CustomSticker;
import app.stickers2.StickerAdapter;
import app.stickers3.GiphyStickersView;
import adapter.TagAdapter;
import stickers.StickersAdapter;

import com.giphy.sdk.core.models.enums.MediaType;
import com.quadatro.app.unsplash.data.model.UnsplashPhoto;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * Kind code from 0 to 10 chosen by the constructor; onClick uses it to pick the casts and the
     * overload.
     */
    public final int label;
    /**
     * The clicked item, stored as Object and cast back in onClick.
     */
    public final Object argument;
    /**
     * A Function1 callback for most labels, GiphyStickersView for label 5 and an adapter for
     * labels 8 and 10.
     */
    public final Object target;

    /**
     * Label 10 has no case of its own; onClick reaches it through the default branch, as it would
     * any unmatched label.
     */
    public SelectionClickListener(FaqAdapter faqAdapter, FaqItem faqItem) {
        this.label = 10;
        this.target = faqAdapter;
        this.argument = faqItem;
    }

    public SelectionClickListener(Function1 function1, Sticker sticker) {
        this.label = 6;
        this.target = function1;
        this.argument = sticker;
    }

    /**
     * Label 3 reaches the overload that invokes the function with the Template itself.
     */
    public SelectionClickListener(Function1 function1, Template template) {
        this.label = 3;
        this.target = function1;
        this.argument = template;
    }

    /**
     * Label 9 reaches the overload that passes only the preview's templateId, not the preview
     * object.
     */
    public SelectionClickListener(Function1 function1, TemplatePreview2 templatePreview2) {
        this.label = 9;
        this.target = function1;
        this.argument = templatePreview2;
    }

    /**
     * Label 0 passes the Font straight to the function, which FontListAdapter clicks rely on to
     * reach FontPickerView's bridge.
     */
    public SelectionClickListener(Function1 function1, Font font) {
        this.label = 0;
        this.target = function1;
        this.argument = font;
    }

    public SelectionClickListener(Function1 function1, Tag tag) {
        this.label = 7;
        this.target = function1;
        this.argument = tag;
    }

    public SelectionClickListener(Function1 function1, CustomSticker customSticker) {
        this.label = 4;
        this.target = function1;
        this.argument = customSticker;
    }

    public SelectionClickListener(Function1 function1, TextureItem textureItem) {
        this.label = 1;
        this.target = function1;
        this.argument = textureItem;
    }

    public SelectionClickListener(Function1 function1, ContainerShape containerShape) {
        this.label = 2;
        this.target = function1;
        this.argument = containerShape;
    }

    /**
     * Label 5 targets the sticker view, whose selectMediaType also receives the clicked View.
     */
    public SelectionClickListener(GiphyStickersView giphyStickersView, MediaType mediaType) {
        this.label = 5;
        this.target = giphyStickersView;
        this.argument = mediaType;
    }

    /**
     * Label 8 calls the adapter's own onPhotoSelected callback instead of a function passed in
     * here.
     */
    public SelectionClickListener(UnsplashPhotoAdapter unsplashPhotoAdapter, UnsplashPhoto unsplashPhoto) {
        this.label = 8;
        this.target = unsplashPhotoAdapter;
        this.argument = unsplashPhoto;
    }

    @Override
    public final void onClick(View view) {
        // Each case must use the same casts that its constructor stored; a mismatch would fail
        // with ClassCastException at click time.
        switch (this.label) {
            case 0:
                SelectionClickListener.handleClick((Function1) this.target, (Font) this.argument, (View) view);
                return;
            case 1:
                SelectionClickListener.handleClick((Function1) this.target, (TextureItem) this.argument, (View) view);
                return;
            case 2:
                SelectionClickListener.handleClick((Function1) this.target, (ContainerShape) this.argument, (View) view);
                return;
            case 3:
                SelectionClickListener.handleClick((Function1) this.target, (Template) this.argument, (View) view);
                return;
            case 4:
                SelectionClickListener.handleClick((Function1) this.target, (CustomSticker) this.argument, (View) view);
                return;
            case 5:
                SelectionClickListener.handleClick((GiphyStickersView) this.target, (MediaType) this.argument, (View) view);
                return;
            case 6:
                SelectionClickListener.handleClick((Function1) this.target, (Sticker) this.argument, (View) view);
                return;
            case 7:
                SelectionClickListener.handleClick((Function1) this.target, (Tag) this.argument, (View) view);
                return;
            case 8:
                SelectionClickListener.handleClick((UnsplashPhotoAdapter) this.target, (UnsplashPhoto) this.argument, (View) view);
                return;
            case 9:
                SelectionClickListener.handleClick((Function1) this.target, (TemplatePreview2) this.argument, (View) view);
                return;
            // Handles label 10, and would also receive any label without a case, casting to
            // FaqAdapter and FaqItem.
            default:
                SelectionClickListener.handleClick((FaqAdapter) this.target, (FaqItem) this.argument, (View) view);
                return;
        }
    }

    /**
     * Null-checks the callback and the font, then hands the font to the callback.
     */
    private static final void handleClick(Function1 onFontSelected, Font font, View view) {
        Intrinsics.checkNotNullParameter(onFontSelected, "$onFontSelected");
        Intrinsics.checkNotNullParameter(font, "$font");
        onFontSelected.invoke(font);
    }

    private static final void handleClick(Function1 onContainerSelected, ContainerShape item, View view) {
        Intrinsics.checkNotNullParameter(onContainerSelected, "$onContainerSelected");
        Intrinsics.checkNotNullParameter(item, "$item");
        onContainerSelected.invoke(item);
    }

    private static final void handleClick(Function1 onTextureSelected, TextureItem item, View view) {
        Intrinsics.checkNotNullParameter(onTextureSelected, "$onTextureSelected");
        Intrinsics.checkNotNullParameter(item, "$item");
        onTextureSelected.invoke(item);
    }

    private static final void handleClick(Function1 deleteTemplateCallback, Template template, View view) {
        Intrinsics.checkNotNullParameter(deleteTemplateCallback, "$deleteTemplateCallback");
        Intrinsics.checkNotNullParameter(template, "$template");
        deleteTemplateCallback.invoke(template);
    }

    private static final void handleClick(Function1 onStickerClicked, CustomSticker customSticker, View view) {
        Intrinsics.checkNotNullParameter(onStickerClicked, "$onStickerClicked");
        Intrinsics.checkNotNullParameter(customSticker, "$customSticker");
        onStickerClicked.invoke(customSticker);
    }

    /**
     * Unlike the other overloads, this one checks the clicked View and passes it on, together with
     * the media type.
     */
    private static final void handleClick(GiphyStickersView stickersView, MediaType mediaType, View it) {
        Intrinsics.checkNotNullParameter(stickersView, "this$0");
        Intrinsics.checkNotNullParameter(mediaType, "$mediaType");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        stickersView.selectMediaType(it, mediaType);
    }

    private static final void handleClick(Function1 onTagSelected, Tag tag, View view) {
        Intrinsics.checkNotNullParameter(onTagSelected, "$onTagSelected");
        Intrinsics.checkNotNullParameter(tag, "$tag");
        onTagSelected.invoke(tag);
    }

    private static final void handleClick(Function1 onItemClicked, Sticker sticker, View view) {
        Intrinsics.checkNotNullParameter(onItemClicked, "$onItemClicked");
        Intrinsics.checkNotNullParameter(sticker, "$sticker");
        onItemClicked.invoke(sticker);
    }

    /**
     * Calls the callback stored on the adapter, so the adapter decides where FAQ taps go.
     */
    private static final void handleClick(FaqAdapter faqAdapter, FaqItem item, View view) {
        Intrinsics.checkNotNullParameter(faqAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        faqAdapter.onFaqItemSelected.invoke(item);
    }

    private static final void handleClick(UnsplashPhotoAdapter photoAdapter, UnsplashPhoto photo, View view) {
        DiffUtil.ItemCallback<UnsplashPhoto> diffCallback = UnsplashPhotoAdapter.DIFF_CALLBACK;
        Intrinsics.checkNotNullParameter(photoAdapter, "this$0");
        Intrinsics.checkNotNullParameter(photo, "$photo");
        photoAdapter.onPhotoSelected.invoke(photo);
    }

    /**
     * Passes only templateId to the callback; the rest of the preview is not forwarded.
     */
    private static final void handleClick(Function1 onTemplateClicked, TemplatePreview2 item, View view) {
        Intrinsics.checkNotNullParameter(onTemplateClicked, "$onTemplateClicked");
        Intrinsics.checkNotNullParameter(item, "$item");
        onTemplateClicked.invoke(item.templateId);
    }
}
