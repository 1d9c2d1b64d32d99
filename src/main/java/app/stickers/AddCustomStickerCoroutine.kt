/*
 * Adds a custom sticker from a query, then reloads custom stickers on success or reports the
 * failure.
 */
package app.stickers

import com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel

suspend fun StickersViewModel.addCustomSticker(query: String) {
    addCustomStickerUseCase.execute(query).fold(
        onFailure = { handleFailure(it) },
        onSuccess = { getCustomStickers() }
    )
}
