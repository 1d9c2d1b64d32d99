/*
 * Loads all stickers, caching them and publishing them, or reports the failure.
 */
package app.stickers

import com.quadatro.app.presentation.scenes.editor.stickers.StickersViewModel

suspend fun StickersViewModel.getStickers() {
    getStickersUseCase.invoke(Unit).fold(
        onFailure = { handleFailure(it) },
        onSuccess = { result ->
            stickers.clear()
            stickers += result
            stickersLiveData.value = result
        }
    )
}
