/*
 * Builds preview rows for the templates carrying a tag within a collection type. Previews are
 * fetched, ordered by orderIndex and stamped with the shared previews modification timestamp.
 * Their collections are then loaded into collectionsById, which AddTrackDataToPreviews and
 * MapToPreviewWithCollectionName receive through this use case. Both of those run inside one
 * coroutine scope, and the value of the second is the result.
 */
package app.template.usecase

import app.model.Collection2
import app.repository.CollectionRepository
import app.repository.ProductRepository
import app.repository.TemplateRepository
import app.repository.TablesTimestampRepository
import app.billing.usecase.GetActiveSubscriptionsDetailsUseCase
import com.quadatro.app.domain.model.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import usecase.UseCase

class GetTemplatesForTagUseCase(
    private val templateRepository: TemplateRepository,
    internal val collectionRepository: CollectionRepository,
    internal val getActiveSubscriptionsDetails: GetActiveSubscriptionsDetailsUseCase,
    internal val productRepository: ProductRepository,
    private val configRepository: TablesTimestampRepository,
    ioDispatcher: CoroutineDispatcher
): UseCase<GetTemplatesForTagUseCase.Params, List<TemplatePreviewItem>>(ioDispatcher) {

    data class Params(val collectionType: CollectionType, val tag: String)

    /**
     * Kept across run calls on this instance, so a collection fetched once is reused by later
     * calls.
     */
    internal val collectionsById = mutableMapOf<String, Collection2>()

    override suspend fun run(parameters: Params): List<TemplatePreviewItem> {
        val collectionType = parameters.collectionType
        val tag = parameters.tag
        val timestamp = configRepository.getTablesLastModificationTimestamp()
        /**
         * A missing timestamp record gives every preview 0L.
         */
        val templatesLastModificationTime = timestamp?.previews ?: 0L

        val templates = templateRepository.getTemplatesPreviewsForTag(collectionType, tag)
            .sortedBy { it.orderIndex }
            .apply { forEach { template ->
                template.lastModificationTime = templatesLastModificationTime
            }}
        // Cache the collections of the previews before building the result
        coroutineScope {
            templates.forEach { templatePreview ->
                val collectionId = templatePreview.collectionId
                // Ids whose lookup returns null are not cached and are queried again for each
                // later preview with that id.
                if (collectionId !in collectionsById) {
                    collectionRepository.getCollection(collectionId)?.let { collectionsById[collectionId] = it }
                }
            }
        }
        return coroutineScope {
            // The previews get their premium state, then rows under their collections' names.
            AddTrackDataToPreviews(this@GetTemplatesForTagUseCase, templates)(this)
            MapToPreviewWithCollectionName(templates, this@GetTemplatesForTagUseCase)(this)
        }
    }
}
