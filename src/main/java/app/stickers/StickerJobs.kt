package app.stickers

import app.model.Sticker
import com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel
import kotlin.coroutines.Continuation

/*
 * The sticker sheet's jobs as the objects its Java callers hand to StickersViewModel.launch: each
 * runs the suspend function of the same name (the completion argument is unused).
 */

class CheckSubscriptionCoroutine(private val model: StickersViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = model.checkSubscriptionActive()
}

class GetStickersCoroutine(private val model: StickersViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = model.getStickers()
}

class AddCustomStickerCoroutine(private val model: StickersViewModel, private val path: String, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = model.addCustomSticker(path)
}

class DownloadStickerCoroutine(private val model: StickersViewModel, private val sticker: Sticker, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() = model.downloadSticker(sticker)
}
