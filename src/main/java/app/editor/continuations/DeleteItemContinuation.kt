/*
 * Deletes an item through the delete use case, then reloads the collection with loadCollection.
 */
package app.editor.continuations

import app.editor.items.EditorItem

class DeleteItemContinuation(
  val editorViewModel: EditorViewModel,
  val item: EditorItem
) {
  suspend fun process() {
    editorViewModel.deleteItemUseCase.execute(params = item)

    editorViewModel.loadCollection()
  }

}
