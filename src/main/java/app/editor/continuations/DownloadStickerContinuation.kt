package app.editor.continuations

import app.sticker2.GifDownloader

internal suspend fun EditorViewModel.downloadSticker(
	stickerPackId: String, stickerId: String, destination: String
) {
	val downloadGiphyStickerUseCase = this.downloadGiphyStickerUseCase
	val downloadParams = GifDownloader.Params(stickerPackId, stickerId)
	val downloadStickerResult = downloadGiphyStickerUseCase.invoke(downloadParams)

	// Failures go to handleFailure. On success, the downloaded sticker is added at `destination`.
	downloadStickerResult.fold(
		this::handleFailure
	) { result ->
		this.addStickerItem(result as String, destination)
	}
}
