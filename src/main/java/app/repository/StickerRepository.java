/*
 * Adding a custom sticker suspends and completes with Unit. Both sticker lists, the custom one and
 * the regular one, are read synchronously.
 */
package app.repository;

import app.model.Sticker;
import app.sticker.CustomSticker;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface StickerRepository {
    Object addCustomSticker(CustomSticker customSticker, Continuation<? super Unit> continuation);

    List<CustomSticker> getCustomStickers();

    List<Sticker> getStickers();
}
