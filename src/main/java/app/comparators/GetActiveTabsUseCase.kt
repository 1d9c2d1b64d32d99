package app.comparators

import app.repository.FeatureRepository
import app.templatelayout.TemplateItemFilter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import usecase.UseCase

class GetActiveTabsUseCase(
    private val featureRepository: FeatureRepository,
    private val featureUtils: TemplateItemFilter,
    defaultDispatcher: CoroutineDispatcher
) : UseCase<Unit, Flow<List<String>>>(defaultDispatcher) {

    override suspend fun run(params: Unit): Flow<List<String>> {
        return execute()
    }
    
    /**
     * Nothing is emitted until each of the three feature flows has emitted once, because combine
     * waits for a first value from every source.
     */
    suspend fun execute(): Flow<List<String>> {
        // Observe each tab's feature state
        val templatesFlow: Flow<Boolean> = featureRepository.getFeatureFlow("templates_tab").map { feature ->
            featureUtils.matches(feature)
        }
        
        val collectionsFlow: Flow<Boolean> = featureRepository.getFeatureFlow("create_collection_tab").map { feature ->
            featureUtils.matches(feature)
        }
        
        val profileFlow: Flow<Boolean> = featureRepository.getFeatureFlow("my_profile_tab").map { feature ->
            featureUtils.matches(feature)
        }
        
        // Combine all three flows - recalculates when any flow changes
        return combine(templatesFlow, collectionsFlow, profileFlow) { isTemplatesEnabled, isCollectionsEnabled, isProfileEnabled ->
            buildList {
                // The list order is always templates, collections, profile, whichever flag changed
                // last; a disabled tab is left out.
                if (isTemplatesEnabled) add("templates_tab")
                if (isCollectionsEnabled) add("create_collection_tab")
                if (isProfileEnabled) add("my_profile_tab")
            }
        }
    }
}
