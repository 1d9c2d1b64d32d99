package app.template.usecase

import app.model.Template
import app.repository.TemplateRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

/**
 * Adds a page to a collection at the given index: a copy of the source template, or a blank page
 * when there is none.
 */
class CreateTemplateUseCase(
    private val templateRepository: TemplateRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<CreateTemplateUseCase.Params, Template>(ioDispatcher) {

    data class Params(val collectionId: String, val sourceTemplateId: String?, val templateIndex: Int)

    override suspend fun run(params: Params): Template =
        templateRepository.createTemplate(params.collectionId, params.sourceTemplateId, params.templateIndex)
}
