/*
 * Loads a collection by id, resizes its templates for a target canvas, and makes sure every
 * template has a background item. First, all templates are resized concurrently, from the pixel
 * size of the collection type's canvas format to the container size. A second concurrent pass
 * stores an empty background for each template that lacks one and reloads that template from the
 * repository. Reloads that come back null are dropped. Each remaining template then takes the
 * collection's isFromTemplate flag before the collection is returned.
 */
package app.usecase.collection

import app.editor.items.BackgroundItem
import app.editor.items.BaseData
import app.editor.items.Rect2
import app.model.Collection2
import app.repository.CollectionRepository
import app.repository.FontRepository
import app.repository.TemplateRepository
import app.templatelayout.CanvasFormat
import app.templatelayout.Dimensions
import app.templatelayout.TemplateResizer
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import usecase.UseCase

class GetCollectionWithTemplatesUseCase(
    private val collectionRepository: CollectionRepository,
    private val templateRepository: TemplateRepository,
    private val itemRepository: FontRepository,
    private val collectionsGraphicsUtils: TemplateResizer,
    ioDispatcher: CoroutineDispatcher
) : UseCase<GetCollectionWithTemplatesUseCase.Params, Collection2>(ioDispatcher) {

    override suspend fun run(params: Params): Collection2 {
        // A missing collection throws NoSuchElementException instead of producing a null result.
        val collection = collectionRepository.getCollection(params.collectionId) ?: throw NoSuchElementException("Item not found")
        val dims = CanvasFormat.of(collection.collectionType).pixelSize
        val templates = coroutineScope {
            val templates = templateRepository.getTemplatesForCollection(params.collectionId)
            templates.map {
                val containerDimensions = params.containerDimensions
                // Without container dimensions, the target equals the source size, so the template
                // is resized from dims to dims.
                val dimensions = containerDimensions ?: dims
                async {
                    collectionsGraphicsUtils.resizeTemplate(
                        it,
                        dims,
                        dimensions
                    )
                }
            }.awaitAll()
            templates
        }
        collection.templates = coroutineScope {
            templates.map { template ->
                async {
                    // Templates that already contain a BackgroundItem are passed through
                    // unchanged, with no repository calls.
                    val hasBg = template.items.any { it is BackgroundItem }
                    if (hasBg) {
                        template
                    } else {
                        // Templates without a background get an empty one stored, then are reloaded
                        itemRepository.insertItem(
                            BackgroundItem(
                                null,
                                -1,
                                null,
                                null,
                                BaseData(rect = Rect2(0f, 0f, 0f, 0f)),
                                template.templateId!!
                            )
                        )
                        // The reload returns the template together with the newly inserted
                        // background; the non-null assertion throws if the template has no id.
                        templateRepository.getTemplateWithItems(template.templateId!!)
                    }
                }
            }.awaitAll().filterNotNull()
        }.map {
            // Every template is marked with the collection's flag, so templates and their
            // collection agree on whether they came from a template.
            it.apply { isFromTemplate = collection.isFromTemplate }
        }
        return collection
    }

    /**
     * containerDimensions is optional; null means the collection type's canvas pixel size is used.
     */
    data class Params(val collectionId: String, val containerDimensions: Dimensions? = null)
}
