/*
 * Returns the Config2 stored under the name given as the parameter, and throws a plain Exception
 * when the repository has none.
 */
package app.usecase.config

import app.model.Config2
import app.repository.TablesTimestampRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class GetConfigUseCase(
    private val configRepository: TablesTimestampRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<String, Config2>(ioDispatcher) {
    override suspend fun run(name: String): Config2 {
        return configRepository.getConfig(name) ?: throw Exception("Config not found")
    }
}
