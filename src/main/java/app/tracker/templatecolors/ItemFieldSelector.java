package app.tracker.templatecolors;

import app.model.Sticker;

import app.sticker.ProprietarySticker;

import app.func.l_2;

import ol.m_2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Maps a ProprietarySticker to its sticker's slug.
 */
public final class ItemFieldSelector extends m_2 implements l_2 {
    public static final ItemFieldSelector INSTANCE = new ItemFieldSelector();

    public ItemFieldSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ProprietarySticker proprietarySticker = (ProprietarySticker) o;
        Intrinsics.checkNotNullParameter(proprietarySticker, "it");
        Sticker sticker = proprietarySticker.sticker;
        // With no sticker attached there is no slug, so null is returned rather than throwing.
        if (sticker == null) {
            return null;
        }
        return sticker.slug;
    }
}
