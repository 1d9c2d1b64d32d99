/*
 * Loads the repository's stickers, points each one's URL at a base path, and keeps only those
 * whose collection passes the template item filter. For non-subscribers it looks up a product and
 * code name for every sticker concurrently. It waits for all lookups to finish and then passes the
 * list to sortStickersByCollection. The stickers are changed in place, so the URL and product
 * fields are set on the objects the repository returned.
 */
package app.sticker2

import app.billing.usecase.CheckActiveSubscriptionUseCase
import app.managers.StringResolver
import app.model.Sticker
import app.sticker.ProprietarySticker
import product.Product2
import app.repository.CollectionRepository
import app.repository.FeatureRepository
import app.repository.ProductRepository
import app.repository.StickerRepository
import app.templatelayout.TemplateItemFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import usecase.UseCase

class GetStickersUseCase(
    private val stickerRepository: StickerRepository,
    private val featureRepository: FeatureRepository,
    val collectionRepository: CollectionRepository,
    private val productRepository: ProductRepository,
    private val checkActiveSubscriptionUseCase: CheckActiveSubscriptionUseCase,
    private val featureUtils: TemplateItemFilter,
    storageManager: StringResolver,
    defaultDispatcher: CoroutineDispatcher
) : UseCase<Unit, List<ProprietarySticker>>(defaultDispatcher) {
    /**
     * Read once when the use case is built and reused on every run.
     */
    private val stickerBasePath = storageManager.getAccessToken()

    override suspend fun run(input: Unit): List<ProprietarySticker> {
        val stickers = stickerRepository.getStickers().map {
            val imgWithPath = "$stickerBasePath/${it.stickerName}"
            // Sets stickerUrl on the sticker itself, for example base "b" and name "x.png" give
            // "b/x.png".
            return@map it.apply { stickerUrl = imgWithPath }
        }.filter { it.isCollectionEnabled() }

        return coroutineScope {
            val isSubscriber = checkActiveSubscriptionUseCase.execute()

            // Subscribers get no product lookups, so product and collectionCodeName stay as the
            // repository left them.
            if (!isSubscriber) {
                stickers.map {
                    // One coroutine per sticker inside coroutineScope, so a failure in one cancels
                    // the rest and the error reaches the caller.
                    launch {
                        var product: Product2?
                        val codeName: String?

                        when {
                            it.collectionId == "subscription" -> {
                                val subProducts = productRepository.getSubscriptionProducts()
                                // Every subscription sticker gets the same first product, and an
                                // empty list gives null and no change.
                                product = subProducts.firstOrNull()
                                codeName = "subscription"
                            }

                            it.collectionId == null -> {
                                return@launch
                            }

                            else -> {
                                val collectionItem = collectionRepository.getCollection(
                                    it.collectionId
                                ) ?: return@launch
                                // The product is found by the collection's code name, not by its
                                // id.
                                product = productRepository.getProductById(collectionItem.codeName)
                                codeName = collectionItem.codeName
                            }
                        }

                        // When no product is found, both fields are left unset.
                        if (product == null) return@launch

                        it.product = product
                        it.collectionCodeName = codeName
                    }
                }.joinAll()
            }

            return@coroutineScope sortStickersByCollection(
                stickers = stickers,
                repo = this@GetStickersUseCase
            )
        }
    }

    private suspend fun Sticker.isCollectionEnabled(): Boolean {
        // A sticker with no collection id, or whose collection is not found, counts as enabled.
        val collectionItem = collectionId?.let { collectionRepository.getCollection(it) } ?: return true

        val feature = featureRepository.getFeatureByCodeName(collectionItem.codeName)

        return featureUtils.matches(feature)
    }
}
