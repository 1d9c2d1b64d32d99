package app.editor

import app.model.Template
import app.template.usecase.DeleteTemplateUseCase
import com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel

/**
 * On success, the collection is reloaded and loading is pulsed true, then null.
 */
private suspend fun EditPagesViewModel.deleteTemplate(
    templateId: String,
    template: Template
) {

    deleteTemplateUseCase(
        DeleteTemplateUseCase.Params(
            templateId = templateId,
            collectionId = template.collectionId
        )
    ).fold(
        ::handleFailure,
        {
            // Runs only after the delete succeeds and finishes before loading is toggled.
            getTemplates(template.collectionId)

            loading.value = true
            loading.value = null
        }
    )
}
