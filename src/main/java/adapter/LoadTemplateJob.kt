/*
 * Loads one template by id through the view model's use case. A found template goes to
 * templateDetail, and a failure goes to handleFailure.
 */
package adapter

import com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel

internal class LoadTemplateJob(
    private val viewModel: SelectTemplateViewModel,
    private val templateId: String,
) {

    suspend fun run() {
        viewModel.templateUseCase.execute(templateId).fold(
            viewModel::handleFailure,
            onSuccess = {
                when (it) {
                    // With no template found, the id is stored in selectedTemplateId only while
                    // connected, and the fragment then opens a sync dialog for it. Offline,
                    // nothing is emitted.
                    null -> {
                        if (viewModel.connectivityProvider.state.isConnected()) {
                            viewModel.selectedTemplateId.value = templateId
                        }
                    }
                    else -> viewModel.templateDetail.value = it
                }
            },
        )
    }
}
