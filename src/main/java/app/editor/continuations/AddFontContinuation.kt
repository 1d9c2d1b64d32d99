package app.editor.continuations

import android.net.Uri

internal suspend fun EditorViewModel.addFontToApp(fileUri: Uri) {
	val addFontUseCase = this.addFontUseCase
	val addFontResult = addFontUseCase(fileUri)

	// A null success handler means only failures get a reaction.
	addFontResult.fold(
		this::handleFailure,
		null
	)
}

/** The job EditorViewModel.launch runs for a font file the user picked: it adds the font. */
class AddFontContinuation(val editorViewModel: EditorViewModel, val fileUri: Uri, completion: kotlin.coroutines.Continuation<*>?) : suspend () -> Unit {
	override suspend fun invoke() = editorViewModel.addFontToApp(fileUri)
}
