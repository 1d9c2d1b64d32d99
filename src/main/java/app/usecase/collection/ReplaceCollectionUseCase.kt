/*
 * Replaces a stored collection: it deletes and rewrites the collection, inserts its templates,
 * resizes each template for the canvas of its collection type, then inserts all template items.
 * The steps run in order inside run, on the dispatcher given to UseCase.
 */
package app.usecase.collection

import app.model.Collection2
import app.revert.copy
import app.editor.items.EditorItem as TemplateItem
import app.repository.CollectionRepository
import app.repository.FontRepository
import app.repository.TemplateRepository
import app.templatelayout.CanvasFormat
import app.templatelayout.Dimensions
import app.templatelayout.TemplateResizer
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import usecase.UseCase

class ReplaceCollectionUseCase @Inject constructor(
    val collectionRepository: CollectionRepository,
    val templateRepository: TemplateRepository,
    val itemRepository: FontRepository,
    val collectionsGraphicsUtils: TemplateResizer,
    ioDispatcher: CoroutineDispatcher
) : UseCase<ReplaceCollectionUseCase.Params, Unit>(ioDispatcher) {

    data class Params(
        val collection: Collection2,
        val container: Dimensions
    )

    override suspend fun run(params: Params) {
        /**
         * Every later step works on this copy() result, not on params.collection itself.
         */
        val collection = params.collection.copy()

        collectionRepository.deleteCollection(collection.id)

        collectionRepository.updateCollection(collection)

        val templates = collection.templates

        templateRepository.insertTemplates(templates)

        val requiredSize = CanvasFormat.forCollectionType(collection.collectionType).pixelSize

        templates.forEach { template ->
            collectionsGraphicsUtils.resizeTemplate(template, params.container, requiredSize)
        }
        /**
         * Items are gathered only after the resize loop, so whatever resizeTemplate leaves in
         * template.items is what gets inserted.
         */
        val items = mutableListOf<TemplateItem>()
        templates.forEach { template ->
            items.addAll(template.items)
        }
        itemRepository.insertItems(items)
    }
}
