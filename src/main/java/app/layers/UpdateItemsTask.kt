/*
 * Applies an item update through the view model's use case and sends a failure to handleFailure.
 */
package app.layers

import app.items.UpdateItemsUseCase
import com.quadatro.app.presentation.scenes.editor.layers.EditLayersViewModel

class UpdateItemsTask(
    private val model: EditLayersViewModel,
    private val update: UpdateItemsUseCase.UpdateItemsParams
) {

    suspend fun run() {
        model.updateItemsUseCase.invoke(update)
            .fold(
                { model.handleFailure(it) },
                {
                    // On success loading is set to true and then straight back to null, so it ends
                    // as null.
                    model.loading.value = true
                    model.loading.value = null
                }
            )
    }
}
