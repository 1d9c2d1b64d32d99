package app.editor.continuations

import app.editor.items.EditorItem
import kotlin.coroutines.Continuation

/**
 * The job EditorViewModel.launch runs when an item is dropped on the delete area: it deletes the
 * item, then reloads the collection (see DeleteItemContinuation).
 */
class DeleteItemJob(
    val editorViewModel: EditorViewModel,
    val item: EditorItem,
    completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() = DeleteItemContinuation(editorViewModel, item).process()
}
