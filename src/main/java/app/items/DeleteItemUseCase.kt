/*
 * Removes one editor item by passing it unchanged to the repository's deleteItem, with the
 * dispatcher going to the UseCase base.
 */
package app.items

import app.editor.items.EditorItem
import app.repository.FontRepository
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class DeleteItemUseCase(
    private val itemRepository: FontRepository,
    ioDispatcher: CoroutineDispatcher
) : UseCase<EditorItem, Unit>(ioDispatcher) {

    override suspend fun run(params: EditorItem) {
        itemRepository.deleteItem(params)
    }
}
