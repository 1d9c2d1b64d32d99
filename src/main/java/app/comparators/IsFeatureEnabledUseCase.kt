/*
 * Turns a feature name into a stream that says whether the feature is enabled.
 */
package app.comparators

import app.billing.usecase.CheckActiveSubscriptionUseCase
import app.repository.FeatureRepository
import app.repository.ProductRepository
import app.templatelayout.TemplateItemFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import usecase.UseCase

class IsFeatureEnabledUseCase(
    private val featureRepository: FeatureRepository,
    private val productRepository: ProductRepository,
    checkActiveSubscriptionUseCase: CheckActiveSubscriptionUseCase,
    private val featureUtils: TemplateItemFilter,
    ioDispatcher: CoroutineDispatcher
) :
    UseCase<String, Flow<Boolean>>(ioDispatcher) {

    /**
     * Each value the repository observes yields a new Boolean from matches, and flowOn runs that
     * upstream work on the use case's dispatcher.
     */
    override suspend fun run(featureName: String) = featureRepository
        .observeFeature(featureName)
        .map { featureUtils.matches(it) }
        .flowOn(dispatcher)
}
