/*
 * Loads the tutorial pages by reading the "tutorial_v2" config entry and passing its content to
 * the tutorial parser.
 */
package app.tutorial

import app.usecase.config.GetConfigUseCase
import com.quadatro.app.domain.model.TutorialPage
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class GetTutorialPagesUseCase(
    private val getConfigUseCase: GetConfigUseCase,
    private val parseTutorialJsonUseCase: TutorialRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<Unit, List<TutorialPage>>(ioDispatcher) {
    override suspend fun run(params: Unit) = execute()
    suspend fun execute(): List<TutorialPage> {
        // A failed config lookup throws through getOrThrow, and null content throws
        // NullPointerException, so parsing is never reached.
        val content = getConfigUseCase("tutorial_v2").getOrThrow().content!!
        return parseTutorialJsonUseCase(content).getOrThrow()
    }
}
