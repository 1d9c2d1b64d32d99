/*
 * Loads the templates of one collection by id and returns them ordered by ascending index;
 * sortedBy is stable, so templates sharing an index keep the repository's order.
 */
package app.template.usecase

import app.model.Template
import app.repository.TemplateRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class GetTemplatesForCollectionUseCase(
    private val templateRepository: TemplateRepository,
    defaultDispatcher: CoroutineDispatcher
) : UseCase<String, List<Template>>(defaultDispatcher) {

    override suspend fun run(parameters: String): List<Template> {
        return templateRepository.getTemplatesForCollection(parameters)
            .sortedBy { it.index }
    }
}
