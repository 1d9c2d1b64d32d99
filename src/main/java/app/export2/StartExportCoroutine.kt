package app.export2

import app.model.Collection2 as Story
import app.model.Template
import app.templatelayout.CanvasFormat
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * A null storyId exports every template; otherwise only the template whose id equals storyId,
 * which must exist.
 */
suspend fun Exporter.startExportCoroutine(story: Story, storyId: String?) {
    // If any export fails, the scope cancels the remaining ones and rethrows.
    coroutineScope {
        exportedUris = mutableListOf()
        exportResolution = CanvasFormat.Companion().forCollectionType(story.collectionType).pixelSize

        progressFlow?.emit(ExportState.Progress(0))

        val templatesToExport = story.templates

        // An empty story reports Idle straight after Progress(0), leaving exportedUris empty.
        if (templatesToExport.isEmpty()) {
            progressFlow?.emit(ExportState.Idle.INSTANCE)
            return@coroutineScope
        }

        progressByTemplate.clear()
        if (storyId != null) {
            progressByTemplate[storyId] = 0
        } else {
            templatesToExport.mapNotNull { it.id }.forEach { progressByTemplate[it] = 0 }
        }

        // Each file is listed as soon as it is written (the exports run in parallel on the IO
        // dispatcher), so a cancel before the end still deletes the pages already saved.
        suspend fun exportAndList(template: Template) =
            exportMedia(template).also { synchronized(exportedUris) { exportedUris.add(it) } }

        val uriDeferreds = if (storyId != null) {
            val matchedTemplate = templatesToExport.find { it.id == storyId }!!
            listOf(
                async {
                    exportAndList(matchedTemplate)
                }
            )
        } else {
            templatesToExport.map { template ->
                async { exportAndList(template) }
            }
        }

        // Wait for all exports to finish, then list the files in template order.
        val uris = uriDeferreds.awaitAll().filterNotNull()
        exportedUris = uris.toMutableList()

        progressFlow?.emit(ExportState.Idle.INSTANCE)
        progressFlow = null
        performanceTracer.stopTrace("export_story")
    }
}
