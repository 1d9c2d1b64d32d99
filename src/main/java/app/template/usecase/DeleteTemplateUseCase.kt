/*
 * Deletes a template, then reloads the remaining templates of its collection, renumbers their
 * indices into a gap-free sequence and writes the whole list back.
 */
package app.template.usecase

import app.repository.TemplateRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class DeleteTemplateUseCase(
    private val templateRepository: TemplateRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<DeleteTemplateUseCase.Params, Unit>(ioDispatcher) {

    data class Params(val templateId: String, val collectionId: String)

    override suspend fun run(parameters: Params) {
        templateRepository.deleteTemplate(parameters.templateId)
        /**
         * Reloaded after the delete so the remaining templates are renumbered 0..n-1 in index
         * order, e.g. indices 0,2 become 0,1.
         */
        val templates = templateRepository.getTemplatesForCollection(parameters.collectionId)
        templates.sortedBy { it.index }.forEachIndexed { idx, template -> if (idx != template.index) template.index = idx }
        /**
         * Saves every reloaded template, including those whose index did not change; the sorted
         * copy holds the same objects, so the new indices are visible here.
         */
        templateRepository.updateTemplates(templates)
    }
}
