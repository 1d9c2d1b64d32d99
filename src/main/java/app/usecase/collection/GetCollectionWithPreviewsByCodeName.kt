/*
 * Loads one collection by code name and type, then fills in its display data before returning it.
 * The thumbnail is set to a localized string looked up by the collection's code name. The
 * collection gets the product whose code name matches, updated with the active subscription's
 * state when one exists. Every preview is then stamped with the previews table's last-modification
 * time. The steps run one after another, but the subscription lookup runs on that use case's own
 * dispatcher.
 */
package app.usecase.collection

import app.billing.usecase.GetActiveSubscriptionsDetailsUseCase
import app.managers.StringResolver
import app.model.Collection2
import app.repository.CollectionRepository
import app.repository.ProductRepository
import app.repository.TablesTimestampRepository
import com.quadatro.app.domain.model.CollectionType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import usecase.UseCase

class GetCollectionWithPreviewsByCodeName(
    private val collectionRepository: CollectionRepository,
    private val productRepository: ProductRepository,
    private val getActiveSubscriptionsDetails: GetActiveSubscriptionsDetailsUseCase,
    private val storageManager: StringResolver,
    private val configRepository: TablesTimestampRepository,
    ioDispatcher: CoroutineDispatcher
) :
    UseCase<GetCollectionWithPreviewsByCodeName.Params, Collection2>(ioDispatcher) {

    override suspend fun run(params: Params): Collection2 {
        val collection = collectionRepository.getCollection(params.collectionCodeName, params.collectionType)
        collection.thumbnail = storageManager.getLocalizedString(collection.codeName)
        val products = productRepository.getProducts()
        // If several products share the code name, the last one in the list wins; if none match,
        // product is null.
        var product = products.findLast { it.codeName == collection.codeName }
        val subscriptionProduct = withContext(getActiveSubscriptionsDetails.dispatcher) {
            // getOrThrow rethrows a failed subscription lookup, so the whole use case fails
            // instead of returning a collection without product state.
            getActiveSubscriptionsDetails.execute(Unit)
        }.getOrThrow()
        // An active subscription carries its active state and expiry over to the product; without a matching product, the
        // collection's product stays null.
        if (subscriptionProduct != null) {
            product = product?.copy(isActive = subscriptionProduct.isActive, expirationTime = subscriptionProduct.expirationTime)
        }
        collection.product = product
        // When no previews timestamp is available, every preview gets 0.
        val lastModification = configRepository.getTablesLastModificationTimestamp()?.previews ?: 0L
        collection.previews.forEach {
            it.lastModificationTime = lastModification
        }
        return collection
    }

    /**
     * collectionType defaults to STORY, so a caller passing only a code name looks up a story
     * collection.
     */
    data class Params(
        val collectionCodeName: String,
        val collectionType: CollectionType = CollectionType.STORY
    )
}
