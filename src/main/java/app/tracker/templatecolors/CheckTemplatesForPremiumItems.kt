/*
 * Builds the track data cache for the given templates and then publishes which of them hold
 * premium items. Cached entries are reused, and missing ones are fetched from the repository in
 * parallel on the coordinator's IO dispatcher. After that the cache is replaced, colors are
 * loaded, and PremiumElementsCheck reads the refreshed cache. An isActive check between steps
 * stops a cancelled run before it writes the cache or emits.
 */
package app.tracker.templatecolors

import app.model.Template
import app.model.TemplateTrackData
import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

class CheckTemplatesForPremiumItems(
    private val templates: List<Template>,
    private val coordinator: TemplatesTrackDataCoordinator,
) {
    /**
     * Refreshes the track data cache, then publishes the premium check results.
     */
    suspend fun CoroutineScope.execute() {
        val orderedList: List<Deferred<Pair<String, TemplateTrackData?>>> = templates.mapNotNull { template ->
            val templateId = template.id
            // A template without an id gets no cache entry.
            if(templateId == null) return@mapNotNull null

            async(coordinator.ioDispatcher) {
                when {
                    coordinator.templatesCache.containsKey(templateId) -> {
                        templateId to coordinator.templatesCache[templateId]
                    }
                    else -> {
                        templateId to coordinator.templateRepository
                            .getTemplateTrackData(template.id!!)
                    }
                }
            }
        }
        // toMap keeps the last value for a duplicate id.
        val mappedData = orderedList.awaitAll().toMap()
        if(!isActive) return

        // Clearing before putAll removes cached ids that are not in this list.
        coordinator.templatesCache.clear()
        coordinator.templatesCache.putAll(
            mappedData,
        )
        if(!isActive) return

        // coroutineScope returns only after every coroutine started in it has finished, so colors
        // are loaded before the premium check.
        coroutineScope {
            coordinator.loadColorsForTemplates(this)
        }

        if(!isActive) return

        val checkForPremiumItems = coroutineScope {
            with(PremiumElementsCheck(
                templates, coordinator
            )) { execute() }
        }

        if(!isActive) return
        coordinator.templatesFlow.emit(
            checkForPremiumItems
        )
    }
}
