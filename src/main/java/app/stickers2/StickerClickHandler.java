package app.stickers2;

import android.view.View;

import app.sticker.CustomSticker;

import kotlin.jvm.functions.Function1;

/**
 * The custom sticker grid's clicks: kind 9 of app.clicks.ViewClickHandler (the add button) and
 * label 4 of app.fonts.SelectionClickListener (a sticker cell), which cannot build while the other
 * screens they serve are out of the build.
 */
public final class StickerClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public StickerClickHandler(StickerAdapter adapter) {
        this.kind = 9;
        this.target = adapter;
        this.argument = null;
    }

    public StickerClickHandler(Function1 onStickerClicked, CustomSticker customSticker) {
        this.kind = 4;
        this.target = onStickerClicked;
        this.argument = customSticker;
    }

    @Override
    public void onClick(View view) {
        if (kind == 9) {
            ((StickerAdapter) target).onAddStickerClicked.invoke();
        } else {
            ((Function1) target).invoke((CustomSticker) argument);
        }
    }
}
