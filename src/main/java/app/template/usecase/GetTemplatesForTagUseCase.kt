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
    private val collectionRepository: CollectionRepository,
    private val getActiveSubscriptionsDetails: GetActiveSubscriptionsDetailsUseCase,
    private val productRepository: ProductRepository,
    private val configRepository: TablesTimestampRepository,
    ioDispatcher: CoroutineDispatcher
): UseCase<GetTemplatesForTagUseCase.Params, List<TemplatePreviewItem>>(ioDispatcher) {

    data class Params(val collectionType: CollectionType, val tag: String)

    /**
     * Kept for the lifetime of this instance, so a collection fetched once is reused on later
     * calls and not refreshed.
     */
    private val collectionsById = mutableMapOf<String, Collection2>()

    override suspend fun execute(parameters: Params): List<TemplatePreviewItem> {
        val collectionType = parameters.collectionType
        val tag = parameters.tag
        val timestamp = configRepository.getTablesLastModificationTimestamp()
        /**
         * Without a stored timestamp, every preview gets 0L as its modification time.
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
                if (collectionId !in collectionsById) {
                    // Collections that are not found are not cached and are looked up again on the
                    // next call.
                    collectionRepository.getCollection(collectionId)?.let { collectionsById[collectionId] = it }
                }
            }
        }
        return coroutineScope {
            // The !! throws if toPreview returns null for any preview, failing the whole call.
            templates.map { p -> p.toPreview(collectionsById)!! }
        }
    }
}
