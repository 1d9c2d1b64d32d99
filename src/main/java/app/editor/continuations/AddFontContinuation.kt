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
