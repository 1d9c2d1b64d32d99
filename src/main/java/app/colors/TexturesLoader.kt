/*
 * Runs the textures use case held by a TexturesHolder once and acts on its result through fold:
 * the first function logs and reports a failure to Crashlytics, and the second collects a success
 * flow in the holder, which serves as the coroutine scope.
 */
package app.colors

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber
import failures.ErrorResult as Failure
import com.quadatro.app.presentation.scenes.editor.colors.TexturesHolder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

class TexturesLoader(private val holder: TexturesHolder) {
    suspend fun load() {
        val texturesUseCase = holder.texturesUseCase
        val result = texturesUseCase.execute(Unit)

        result.fold(
            HandleFailureFunction(holder),
            HandleTexturesFlowFunction(holder)
        )
    }

    class HandleTexturesFlowFunction(private val holder: TexturesHolder) : (Flow<Any?>) -> Unit {
        override operator fun invoke(flow: Flow<Any?>) {
            // A new TexturesFlowCollector is built for every item the flow emits.
            val collector: suspend (Any?) -> Unit = { TexturesFlowCollector(holder, null).invoke(it, null) }
            // launchIn returns at once, so load finishes before any item arrives; collection runs
            // until the flow completes or the holder's scope is cancelled.
            flow.onEach(collector).launchIn(holder)
        }
    }

    class HandleFailureFunction(private val holder: TexturesHolder) : (Failure) -> Unit {
        override operator fun invoke(error: Failure) {
            Timber.e(error.exception)
            FirebaseCrashlytics.getInstance().recordException(error.exception)
        }
    }
}
