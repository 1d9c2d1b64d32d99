/*
 * For each template preview, launches one coroutine in the caller's scope that looks up its
 * collection's product, overlays the active subscription's status and expiration when present, and
 * writes product type and purchase flag back onto the preview; invoke suspends until every job
 * finishes.
 */
package app.template.usecase

import app.model.TemplatePreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class AddTrackDataToPreviews(
    private val useCase: GetTemplatesForTagUseCase,
    private val templates: List<TemplatePreview>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // getOrThrow rethrows a failed subscription lookup before any job is launched.
        val product = useCase.getActiveSubscriptionsDetails(Unit).getOrThrow()

        val jobs = templates.map { template ->
            scope.launch {
                val templateCollectionProduct = useCase.productRepository.getProduct(template.collectionId)?.let {
                    if (product != null) {
                        it.copy(isActive = product.isActive, expirationTime = product.expirationTime)
                    } else {
                        it
                    }
                }
                template.productType = templateCollectionProduct?.productType
                // A preview whose collection has no product is treated as purchased.
                template.isPurchased = templateCollectionProduct?.isPurchased ?: true
            }
        }
        jobs.joinAll()
    }
}
