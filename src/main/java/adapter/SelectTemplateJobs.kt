package adapter

import app.template.usecase.GetTemplatesForTagUseCase
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel
import kotlin.coroutines.Continuation

/** Loads the previews of one tag into the view model's templates, as LoadTagsJob loads the tags. */
internal class LoadTemplatePreviewsJob(
    private val viewModel: SelectTemplateViewModel,
    private val collectionType: CollectionType,
    private val tag: String,
) {
    suspend fun run() {
        viewModel.templatesForTagUseCase.execute(GetTemplatesForTagUseCase.Params(collectionType, tag))
            .fold(viewModel::handleFailure) { viewModel.templates.value = it }
    }
}

/** The job a template tap launches on the view model (see LoadTemplateJob). */
class SelectTemplateBlock(
    private val viewModel: SelectTemplateViewModel,
    private val templateId: String,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = LoadTemplateJob(viewModel, templateId).run()
}
