/*
 * Renders a template to a bitmap, writes it as a JPEG to a new content Uri and returns that Uri.
 * It emits export progress 0 before rendering and 99 after saving, keyed by the template's id.
 */
package app.export

import android.graphics.Bitmap
import android.net.Uri
import app.export2.TemplateExportProgress
import app.gallery.MediaUtils
import app.model.Template
import app.templatelayout.Dimensions

class ExportTemplateCoroutine(
    private val template: Template,
    private val exporter: ExportComponents,
    private val options: Dimensions
) {

    suspend fun run(): Uri {
        val uri: Uri
        val identifier = template.id!!
        exporter.frameFlow.emit(TemplateExportProgress(identifier, 0))

        val frame = exporter.templatesHelper.createPage(template, options, exporter.context)
        val bitmap = exporter.templatesHelper.renderBitmap(frame, options, Bitmap.Config.ARGB_8888)
        uri = exporter.fileSaver.createUri("image/jpeg")!!

        exporter.context.contentResolver.openOutputStream(uri)?.use { outputStream ->
            MediaUtils.compressJpegWithDefault(bitmap, outputStream)
        }

        // The bitmap goes back to the pool only after compression. If openOutputStream returns
        // null, nothing is written, but the Uri is still returned.
        exporter.bitmapPool.release(bitmap)
        exporter.performanceTracer.incrementCounter("export_story", "export_photo_story_counter")
        exporter.frameFlow.emit(TemplateExportProgress(identifier, 99))

        return uri
    }
}
