/*
 * Routes a template to image or video export at the current exportResolution and folds
 * per-template progress into one averaged value on progressFlow. The init block collects progress
 * from both exporters on this scope. Each update launches a coroutine on defaultDispatcher that
 * records the value under its template id and emits the new average. All children share one
 * SupervisorJob. Failures go to exportErrorCoroutine and are logged.
 */
package app.export2

import android.content.Context
import android.net.Uri
import app.editor.items.MediaItem
import app.editor.items.MediaType2
import app.editor.items.StickerItem
import app.export.ExportComponents
import app.export.GifFrameRenderer
import app.export.export
import app.json2.TraceRegistry
import timber.log.Timber
import app.model.Template
import app.templatelayout.CanvasFormat
import app.templatelayout.Dimensions
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class Exporter(
    private val context: Context,
    private val imageExporter: ExportComponents,
    private val videoExporter: GifFrameRenderer,
    private val coroutineDispatcher: CoroutineDispatcher,
    private val defaultDispatcher: CoroutineDispatcher,
    val performanceTracer: TraceRegistry,
    private val bitmapPool: BitmapPool,
) : CoroutineScope {
    /**
     * With a SupervisorJob, one failed launch does not cancel the progress collectors or other
     * children.
     */
    private val exporterJob: Job = SupervisorJob()
    val progressByTemplate: MutableMap<String, Int> = mutableMapOf()
    var exportedUris: MutableList<Uri> = mutableListOf()
    var exportResolution: Dimensions = CanvasFormat.FULL_HD.pixelSize

    var progressFlow: MutableSharedFlow<ExportState>? = null
    var activeExportJob: Job? = null

    /**
     * This is built on each read, so every launch gets a new ExporterExceptionHandler over the
     * same job and dispatcher.
     */
    override val coroutineContext: CoroutineContext
        get() = exporterJob + coroutineDispatcher + ExporterExceptionHandler(this)

    suspend fun exportMedia(template: Template): Uri {
        // Video media and GIF stickers go through the video exporter, everything else is exported as an image.
        val shouldExportVideo = template.items.any { item ->
            (item is MediaItem && item.mediaType == MediaType2.VIDEO) ||
                (item is StickerItem && item.stickerUrl?.endsWith(".gif") == true)
        }

        return if (shouldExportVideo) {
            videoExporter.export(template, exportResolution)
        } else {
            imageExporter.export(template, exportResolution)
        }
    }

    fun cancelExport() = launch {
        // This waits until the running job has completed, so bitmap recycling and URI deletion
        // happen only after it.
        activeExportJob?.cancelAndJoin()
        activeExportJob = null

        bitmapPool.recycleAll()

        val context = context
        exportedUris.forEach { uri ->
            context.contentResolver.delete(uri, "", null)
        }

        exportedUris.clear()
        performanceTracer.incrementCounter(
            "export_story",
            "export_story_canceled_counter",
        )
    }

    fun sendExportProgressForTemplate(templateFrameState: TemplateExportProgress) = launch(
        context = defaultDispatcher
    ) {
        // The lock makes the write and the average one step, since updates run concurrently on
        // defaultDispatcher. For example, 40 and 80 give 120 / 2 = 60, and integer division turns
        // 50 and 51 into 50. The map always holds the entry just written, so the size is never
        // zero.
        val summaryProgress = synchronized(progressByTemplate) {
            progressByTemplate[templateFrameState.templateId] = templateFrameState.progress
            progressByTemplate.values.sum() / progressByTemplate.values.size
        }

        // When progressFlow is null, the value is dropped.
        progressFlow?.emit(ExportState.Progress(summaryProgress))
    }


    /**
     * This runs after the property initializers above, so exporterJob is set when launchIn reads
     * coroutineContext.
     */
    init {
        // Null frame states are skipped; the image stream below is passed on unfiltered.
        videoExporter.frameState
            .filterNotNull()
            .onEach { sendExportProgressForTemplate(it) }
            .launchIn(this)

        imageExporter.frameFlow
            .onEach { sendExportProgressForTemplate(it) }
            .launchIn(this)
    }


    private class ExporterExceptionHandler(
        private val exporter: Exporter,
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            exporter.launch { exporter.exportErrorCoroutine(exception) }
            Timber.e(exception)
        }
    }
}
