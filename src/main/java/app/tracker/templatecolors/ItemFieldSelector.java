/*
 * Maps a ProprietarySticker to the slug of its sticker, for use with Kotlin mapping helpers. An
 * item with no sticker yields null instead of failing, so callers must allow null results.
 */
package app.tracker.templatecolors;

import app.model.Sticker;

import app.sticker.ProprietarySticker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ItemFieldSelector extends Lambda implements Function1 {
    public static final ItemFieldSelector INSTANCE = new ItemFieldSelector();

    public ItemFieldSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ProprietarySticker proprietarySticker = (ProprietarySticker) o;
        Intrinsics.checkNotNullParameter(proprietarySticker, "it");
        Sticker sticker = proprietarySticker.sticker;
        if (sticker == null) {
            return null;
        }
        return sticker.slug;
    }
}
