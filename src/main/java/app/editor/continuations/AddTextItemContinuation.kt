/*
 * Creates a text item through the view model's create-item use case, then calls getCollection.
 */
package app.editor.continuations

import app.items.CreateItemUseCase

class AddTextItemContinuation(
  val editorViewModel: EditorViewModel,
  val textItem: CreateItemUseCase.ItemParams
) {
  suspend fun process() {
    editorViewModel.createItemUseCase.execute(params = textItem)
    editorViewModel.getCollection()
  }

}
