package app.editor.continuations

import app.sticker2.GifDownloader
import kotlin.coroutines.Continuation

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

/** The GIPHY pick's download as the job the sticker sheet hands to EditorViewModel.launch (the completion argument is unused). */
class DownloadStickerContinuation(
	private val model: EditorViewModel, private val mediaId: String, private val url: String, private val slug: String,
	completion: Continuation<*>?
) : suspend () -> Unit {
	override suspend fun invoke() = model.downloadSticker(mediaId, url, slug)
}
