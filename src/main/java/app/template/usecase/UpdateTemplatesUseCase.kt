/*
 * Passes the given templates to the repository's updateTemplates and hands the ioDispatcher to the
 * UseCase base class.
 */
package app.template.usecase

import app.model.Template
import app.repository.TemplateRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class UpdateTemplatesUseCase(
    private val templateRepository: TemplateRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<List<Template>, Unit>(ioDispatcher) {
    override suspend fun run(input: List<Template>) {
        templateRepository.updateTemplates(input)
    }
}
