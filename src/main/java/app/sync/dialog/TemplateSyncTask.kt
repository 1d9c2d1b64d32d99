package app.sync.dialog

import com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel
import failures.ErrorResult
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import result.Result

/**
 * Downloads one template through SyncTemplateUseCase. Each percentage goes to `progress`; at 100
 * the template id goes to `syncedTemplateId`, which the dialog takes as "done"; a failure goes to
 * `syncError`, which the dialog shows.
 */
open class TemplateSyncTask(
    @JvmField val viewModel: TemplateSyncViewModel,
    @JvmField val templateId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        when (val result = viewModel.syncTemplateUseCase.execute(templateId)) {
            is Result.Failure -> viewModel.syncError.value = result.value
            is Result.Success -> try {
                result.value.collect { percent ->
                    viewModel.progress.value = percent
                    if (percent >= 100) viewModel.syncedTemplateId.value = templateId
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: IOException) {
                viewModel.syncError.value = ErrorResult.IoFailure(e)
            } catch (e: Exception) {
                viewModel.syncError.value = ErrorResult.FeatureFailure(e)
            }
        }
    }
}
