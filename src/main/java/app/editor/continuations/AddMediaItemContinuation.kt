/*
 * Works as a suspend function value: it creates a media item through the view model's create-item
 * use case, then calls getCollection.
 */
package app.editor.continuations

import app.items.CreateItemUseCase

class AddMediaItemContinuation(
  val editorViewModel: EditorViewModel,
  val mediaItem: CreateItemUseCase.MediaParams
) : suspend () -> Unit {
  /**
   * The completion argument is accepted but unused; this constructor delegates to the two-argument
   * one.
   */
  constructor(editorViewModel: EditorViewModel, mediaItem: CreateItemUseCase.MediaParams, completion: kotlin.coroutines.Continuation<*>?) : this(editorViewModel, mediaItem)

  override suspend fun invoke() = process()

  suspend fun process() {
    editorViewModel.createItemUseCase.execute(params = mediaItem)
    editorViewModel.getCollection()
  }

}
