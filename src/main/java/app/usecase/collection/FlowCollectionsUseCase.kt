/*
 * Streams the collections of one type that may be shown, re-emitting a fresh list whenever the
 * collections, the "collection" features or the products change. For each emission, a collection
 * is kept only when its matching feature passes the filter and it has previews. A kept collection
 * gets its product attached, overlaid with a purchased subscription's terms when one exists. Its
 * previews are then stamped with the tables timestamp and premium state. All combining work runs
 * on the IO dispatcher.
 */
package app.usecase.collection

import app.model.Collection2
import app.repository.CollectionRepository
import app.repository.FeatureRepository
import app.repository.ProductRepository
import app.repository.TablesTimestampRepository
import app.templatelayout.TemplateItemFilter
import com.quadatro.app.domain.model.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import usecase.UseCase

class FlowCollectionsUseCase(
    private val collectionRepository: CollectionRepository,
    private val featureRepository: FeatureRepository,
    private val productRepository: ProductRepository,
    private val featureUtils: TemplateItemFilter,
    private val configRepository: TablesTimestampRepository,
    private val ioDispatcher: CoroutineDispatcher
) : UseCase<CollectionType, Flow<List<Collection2>>>(ioDispatcher) {

    override suspend fun run(params: CollectionType): Flow<List<Collection2>> {
        val collections = collectionRepository.getCollectionsFlow(params)
        val features = featureRepository.flowFeaturesByType("collection")

        return combine(collections, features, productRepository.flowProducts()) { collections, features, products ->
            val lastModificationTimestamp = configRepository.getTablesLastModificationTimestamp()
            val tablesLastModifiedPreviews = lastModificationTimestamp?.previews ?: 0L

            val uiCollectionsDeferred = collections.map { collection ->
                coroutineScope {
                    async {
                        // Find the matching feature and check it
                        val feature = features.find { it.name == collection.codeName }
                        if (featureUtils.matches(feature) && collection.previews.isNotEmpty()) {
                            // The first product that is both a subscription and purchased, if any.
                            val subscription = products.find { product ->
                                product.purchaseType == "subscription" && product.isPurchased
                            }
                            // With no product whose id equals codeName, collection.product keeps
                            // whatever value it already had.
                            products.find { it.id == collection.codeName }?.let {
                                collection.product = if (subscription != null) {
                                    // Only the subscription's time and state fields are copied;
                                    // isPurchased and productType stay those of the collection's
                                    // own product.
                                    it.copy(
                                        purchaseTime = subscription.purchaseTime,
                                        expirationTime = subscription.expirationTime,
                                        isActive = subscription.isActive,
                                        isTrial = subscription.isTrial
                                    )
                                } else {
                                    it
                                }
                            }

                            // Previews and the collection are mutated in place, so the objects
                            // delivered by the repository flow change too.
                            collection.previews.forEach {
                                it.lastModificationTime = tablesLastModifiedPreviews
                                // The badge's premium state, as AddTrackDataToPreviews gives it.
                                it.productType = collection.product?.productType
                                // A collection without a product marks its previews as purchased.
                                it.isPurchased = collection.product?.isPurchased ?: true
                            }
                            collection
                        } else {
                            null
                        }
                    }
                }
            }

            // Rejected collections are dropped, and the rest are sorted by ascending index.
            uiCollectionsDeferred.awaitAll().filterNotNull().sortedBy { it.index }
        }.flowOn(ioDispatcher)
    }
}
