/*
 * Loads filters, either every filter or only those of one group. It keeps the filters whose
 * feature passes featureUtils.matches and orders them by filter type. It then returns a flow that
 * re-emits the list whenever the subscription products change. Lookup, filtering and sorting run
 * once per call, and only the free flag is recomputed on each emission.
 */
package app.usecase.filters

import app.repository.FeatureRepository
import app.repository.FiltersRepository
import app.repository.ProductRepository
import app.templatelayout.TemplateItemFilter
import com.quadatro.filters.model.Filter
import com.quadatro.filters.model.FiltersGroup
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.UseCase

class GetFiltersUseCase(
    private val filtersRepository: FiltersRepository,
    private val featureRepository: FeatureRepository,
    private val featureUtils: TemplateItemFilter,
    private val productRepository: ProductRepository,
    coroutineDispatcher: CoroutineDispatcher
) : UseCase<FiltersGroup?, Flow<List<Filter>>>(coroutineDispatcher) {

    override suspend fun run(params: FiltersGroup?): Flow<List<Filter>> {
        // A null group means no narrowing, so every filter from the repository is checked.
        val filters = if (params == null) {
            filtersRepository.getFilters()
        } else {
            filtersRepository.getFiltersByGroup(params)
        }

        val enabledFilters = filters
            .filter { isFilterEnabled(it) }
            .sortedWith(FilterTypeComparator())

        // Non-free filters are flagged once any subscription product is active.
        return productRepository.flowProductsByPurchaseType("subscription")
            .map { products ->
                val isSubscribed = products.any { it.isActive }
                // For example, with an active subscription a filter with isFree=false is emitted
                // as a copy with isFree=true. Otherwise each filter passes through unchanged.
                enabledFilters.map { filter ->
                    if (filter.isFree || !isSubscribed) filter else filter.copy(isFree = true)
                }
            }
    }

    /**
     * Makes one repository lookup per filter, so run suspends through a lookup for every filter
     * before building the flow.
     */
    suspend fun isFilterEnabled(filter: Filter): Boolean {
        val feature = featureRepository.getFeatureByCodeName(filter.codeName())
        return featureUtils.matches(feature)
    }

    /**
     * Orders filters ascending by filterType.index. sortedWith is stable, so filters of equal type
     * keep the repository's order.
     */
    private class FilterTypeComparator : Comparator<Filter> {
        override fun compare(a: Filter, b: Filter): Int {
            return compareValues(a.filterType.index, b.filterType.index)
        }
    }
}
