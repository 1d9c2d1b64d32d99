package app.editor

import app.model.Template
import com.quadatro.app.presentation.scenes.editor.pages.EditPagesViewModel
import kotlinx.coroutines.yield

private suspend fun EditPagesViewModel.updateTemplates(list: List<Template>) {

    updateTemplatesUseCase(list).foldInline(
        ::handleFailure,
        {
            // Pulses loading true then null; nothing is refetched after the update.
            loading.value = true
            yield()
            loading.value = null
        }
    )
}

/** The job the pages sheet launches to store the pages in their new order. */
class UpdateTemplatesCoroutine(
    private val viewModel: EditPagesViewModel,
    private val templates: List<Template>,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = viewModel.updateTemplates(templates)
}
