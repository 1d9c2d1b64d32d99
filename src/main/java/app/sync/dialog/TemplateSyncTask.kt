package app.sync.dialog

import com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel
import failures.ErrorResult
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import result.Result

/**
 * Downloads one template through SyncTemplateUseCase. Each percentage goes to `progress`; at 100
 * the template id goes to `errorMessage`, which the dialog takes as "done"; a failure goes to
 * `syncState`, which the dialog shows as the error.
 */
open class TemplateSyncTask(
    @JvmField val viewModel: TemplateSyncViewModel,
    @JvmField val templateId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (val result = viewModel.syncTemplateUseCase.execute(templateId)) {
            is Result.Failure -> viewModel.syncState.value = result.value
            is Result.Success -> try {
                result.value.collect { percent ->
                    viewModel.progress.value = percent
                    if (percent >= 100) viewModel.errorMessage.value = templateId
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                viewModel.syncState.value = ErrorResult.IoFailure(e)
            } catch (e: Exception) {
                viewModel.syncState.value = ErrorResult.FeatureFailure(e)
            }
        }
    }
}
