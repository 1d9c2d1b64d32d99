package app.export

import android.net.Uri
import app.editor.items.MediaItem
import app.editor.items.MediaType2
import app.export.decoder.FramesDecoder
import app.export2.TemplateExportProgress
import app.model.Template
import app.templatelayout.Dimensions
import kotlinx.coroutines.withContext
import kotlin.coroutines.cancellation.CancellationException

/**
 * The image export (the part of the image exporter that ExportComponents holds the dependencies
 * of): the page is rendered and written as a JPEG into the media store on [ExportComponents.coroutineDispatcher].
 */
suspend fun ExportComponents.export(template: Template, dimensions: Dimensions): Uri =
    withContext(coroutineDispatcher) {
        ExportTemplateCoroutine(template, this@export, dimensions).run()
    }

/**
 * The video export: one FramesDecoder per distinct video in the template turns its clip into JPEG
 * frames (progress 0-50), then EncodeFramesJob renders every 40 ms frame of the page and encodes it
 * with the looping audio (50-99). A cancelled encode gives no file and ends the export.
 */
suspend fun GifFrameRenderer.export(template: Template, dimensions: Dimensions): Uri =
    withContext(exporterDispatcher) {
        val templateId = template.id!!
        frameState.value = TemplateExportProgress(templateId, 0)
        val timeline = template.items
            .filterIsInstance<MediaItem>()
            .filter { it.mediaType == MediaType2.VIDEO && it.path != null }
        val decoders = timeline.mapNotNull { it.path }.distinct().map { path ->
            FramesDecoder(context, path, bitmapPool, cacheDir)
        }
        DecodeFramesCoroutine(decoders, this@export, templateId).run(this)
        EncodeFramesJob(this, template, decoders, this@export, timeline, dimensions).encodeFrames()
            ?: throw CancellationException("Video export of $templateId was canceled")
    }
