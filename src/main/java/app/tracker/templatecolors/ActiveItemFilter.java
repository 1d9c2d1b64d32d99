/*
 * Predicate over ProprietarySticker items for Kotlin collection filters. It gives true only when
 * the item carries a sticker that reports it is not available. An item with no sticker gives false
 * and is dropped instead of throwing.
 */
package app.tracker.templatecolors;

import app.model.Sticker;

import app.sticker.ProprietarySticker;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ActiveItemFilter extends Lambda implements Function1 {
    public static final ActiveItemFilter INSTANCE = new ActiveItemFilter();

    public ActiveItemFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        ProprietarySticker proprietarySticker = (ProprietarySticker) o;
        Intrinsics.checkNotNullParameter(proprietarySticker, "it");
        Sticker sticker = proprietarySticker.sticker;
        return sticker == null ? false : Boolean.valueOf(!sticker.isAvailable());
    }
}
