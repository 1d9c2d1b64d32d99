/*
 * Loads a template's items through the view model's use case and publishes them to model.items
 * without background items, ordered by ItemOrderComparator. A failure goes to handleFailure
 * instead.
 */
package app.layers

import app.editor.items.BackgroundItem
import com.quadatro.app.presentation.scenes.editor.layers.EditLayersViewModel

class GetItemsForTemplateTask(
    private val model: EditLayersViewModel,
    private val templateId: String
) {

    suspend fun run() {
        model.getItemsUseCase.invoke(templateId)
            .fold(
                { model.handleFailure(it) },
                { items ->
                    model.items.value = items.filterNot { it is BackgroundItem }
                        .sortedWith(ItemOrderComparator())
                }
            )
    }
}
