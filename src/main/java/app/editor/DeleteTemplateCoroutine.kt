/*
 * Deletes one page template through the view model's use case and, on success, reloads the
 * templates of that template's collection. TemplateDeletion wraps the call as a suspending lambda
 * for launching, and foldInline lets the success branch suspend.
 */
package app.editor

import app.model.Template
import app.template.usecase.DeleteTemplateUseCase
import com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel

private suspend fun EditPagesViewModel.deleteTemplate(
    templateId: String,
    template: Template
) {

    // The collection id comes from the template object, not from templateId; on failure
    // handleFailure runs and nothing is reloaded.
    deleteTemplateUseCase(
        DeleteTemplateUseCase.Params(
            templateId = templateId,
            collectionId = template.collectionId
        )
    ).foldInline(
        ::handleFailure,
        {
            getTemplates(template.collectionId)

            // Set to true and then null back to back, only after the reload above has finished.
            loading.value = true
            loading.value = null
        }
    )
}

/** The job the pages sheet launches to delete a page. */
class TemplateDeletion(
    private val viewModel: EditPagesViewModel,
    private val templateId: String,
    private val template: Template,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.deleteTemplate(templateId, template)
}

/** Result.fold for a suspending caller: inlined, so the branches may suspend. */
internal inline fun <S, E : failures.ErrorResult> result.Result<S, E>.foldInline(onFailure: (E) -> Unit, onSuccess: (S) -> Unit) =
    when (this) {
        is result.Result.Failure -> onFailure(value)
        is result.Result.Success -> onSuccess(value)
    }
