package app.layers

import app.items.UpdateItemsUseCase
import com.quadatro.app.presentation.scenes.editor.layers.EditLayersViewModel
import kotlin.coroutines.Continuation

/** The job the layers sheet launches to load the page's items (see GetItemsForTemplateTask). */
class LoadItemsCoroutine(
    private val model: EditLayersViewModel,
    private val templateId: String,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = GetItemsForTemplateTask(model, templateId).run()
}

/** The job the layers sheet launches to store the items in their new order (see UpdateItemsTask). */
class UpdateItemsCoroutine(
    private val model: EditLayersViewModel,
    private val params: UpdateItemsUseCase.UpdateItemsParams,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = UpdateItemsTask(model, params).run()
}
