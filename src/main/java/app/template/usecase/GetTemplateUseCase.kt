package app.template.usecase

import app.model.Template
import app.repository.TemplateRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

/**
 * Reads one template by id from the local store; null when it is not stored (not downloaded yet)
 * or not available to this user.
 */
class GetTemplateUseCase(
    private val templateRepository: TemplateRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<String, Template?>(ioDispatcher) {

    override suspend fun run(params: String): Template? = templateRepository.getTemplate(params)
}
