/*
 * Saves a batch of edited items by copying each one and, when both container sizes are given,
 * rescaling the copy with TemplateResizer. All copies then go to updateItems in one call. The map
 * finishes before the repository is called, so a throw on any item means none are saved.
 */
package app.items

import app.editor.items.BackgroundItem
import app.editor.items.EditorItem
import app.editor.items.ItemType
import app.editor.items.MediaItem
import app.editor.items.StickerItem
import app.editor.items.TextItem
import timber.log.Timber
import app.repository.FontRepository
import app.templatelayout.Dimensions
import app.templatelayout.TemplateResizer
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class UpdateItemsUseCase(
    private val itemRepository: FontRepository,
    private val collectionsGraphicsUtils: TemplateResizer,
    ioDispatcher: CoroutineDispatcher,
) : UseCase<UpdateItemsUseCase.UpdateItemsParams, Unit>(ioDispatcher) {

    override suspend fun run(params: UpdateItemsParams) {
        itemRepository.updateItems(
            params.items.map {
                // The cast must match the type field, so a TextItem tagged MEDIA would throw
                // ClassCastException. Working on a copy keeps the objects in the caller's list
                // apart from the ones that get saved.
                val item = when (it.type) {
                    ItemType.OVERLAY -> throw IllegalArgumentException("You cannot change an overlay")
                    ItemType.BACKGROUND -> (it as BackgroundItem).copy()
                    ItemType.MEDIA -> (it as MediaItem).copy()
                    ItemType.STICKER -> (it as StickerItem).copy()
                    ItemType.TEXT -> (it as TextItem).copy()
                }
                // Both dimensions must be present, and with only one of them the item is saved
                // unresized.
                if (params.defaultContainerDimensions != null && params.containerDimensions != null) {
                    collectionsGraphicsUtils.resizeItem(
                        item,
                        // Saved from the page on screen to the canvas size.
                        params.containerDimensions,
                        params.defaultContainerDimensions
                    )
                }
                Timber.d(item.baseData.rect.toString())
                item
            }
        )
    }

    data class UpdateItemsParams(
        val items: List<EditorItem>,
        val containerDimensions: Dimensions? = null,
        val defaultContainerDimensions: Dimensions? = null,
    )
}
