/*
 * Passes the given template id straight to the registry's templates manager, which cancels that
 * template's download; nothing is returned.
 */
package app.template.usecase

import app.managers.ManagerRegistry
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class CancelDownloadTemplateUseCase(
    private val syncManager: ManagerRegistry,
    dispatcher: CoroutineDispatcher
): UseCase<String, Unit>(dispatcher) {

    override suspend fun run(parameters: String) {
        syncManager.templatesManager.cancelTemplateDownloadAsync(parameters)
    }
}
