package app.sync.dialog

import com.quadatro.app.presentation.scenes.sync.TemplateSyncViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Stops the running download of the dialog's template: the sync job is cancelled and
 * CancelDownloadTemplateUseCase removes what was stored.
 */
class CancelDownloadAction(
    @JvmField val viewModel: TemplateSyncViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.syncJob?.cancel()
        val templateId = viewModel.currentTemplateId ?: return
        viewModel.cancelDownloadTemplateUseCase.execute(templateId)
            .fold({ viewModel.handleFailure(it) })
    }
}
