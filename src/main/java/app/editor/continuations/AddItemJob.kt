package app.editor.continuations

import app.items.CreateItemUseCase
import kotlin.coroutines.Continuation

/**
 * The job EditorViewModel.launch runs to add an item to a page: it creates the item, then reloads
 * the collection (see AddTextItemContinuation).
 */
class AddItemJob(
    val editorViewModel: EditorViewModel,
    val params: CreateItemUseCase.ItemParams,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = AddTextItemContinuation(editorViewModel, params).process()
}
