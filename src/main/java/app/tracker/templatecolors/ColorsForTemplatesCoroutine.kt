package app.tracker.templatecolors

import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

// Loads the colors of every cached template concurrently and stores them by template id.
suspend fun TemplatesTrackDataCoordinator.loadColorsForTemplates(scope: CoroutineScope): List<Unit> {
    // Clears ids from an earlier load so that templates no longer in the cache keep no colors.
    collectionTemplateIds.clear()

    // Snapshots the cached templates so that each one gets exactly one concurrent load.
    return templatesCache.values
        .filterNotNull()
        .map { template ->
            scope.async {
                val templateTags = loadTemplateTags(template)
                collectionTemplateIds[template.createdTemplateId] = templateTags
            }
        }
        .awaitAll()
}
