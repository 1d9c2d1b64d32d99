/*
 * Downloads a sticker by name; on success its local path, paired with its slug, goes to
 * dialogLiveData, otherwise handleFailure runs.
 */
package app.stickers

import app.model.Sticker
import com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel

suspend fun StickersViewModel.downloadSticker(sticker: Sticker) {
    downloadProprietaryStickerUseCase.execute(sticker.stickerName).fold(
        onFailure = { handleFailure(it) },
        onSuccess = { stickerPath -> dialogLiveData.value = Pair(stickerPath, sticker.slug) }
    )
}
