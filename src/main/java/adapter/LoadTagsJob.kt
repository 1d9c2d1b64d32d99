/*
 * Fetches every tag for one collection type through the view model's use case, storing them in its
 * tags state or passing a failure to handleFailure.
 */
package adapter

import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel

internal class LoadTagsJob(
    private val viewModel: SelectTemplateViewModel,
    private val collectionType: CollectionType,
) {

    suspend fun run() {
        viewModel.allTagsUseCase.execute(collectionType)
            .fold(viewModel::handleFailure) { viewModel.tags.value = it }
    }
}
