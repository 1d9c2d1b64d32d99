package app.editor

import app.model.Template
import com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel

private suspend fun EditPagesViewModel.updateTemplates(list: List<Template>) {

    updateTemplatesUseCase(list).fold(
        ::handleFailure,
        {
            // Pulses loading true then null; nothing is refetched after the update.
            loading.value = true
            loading.value = null
        }
    )
}
