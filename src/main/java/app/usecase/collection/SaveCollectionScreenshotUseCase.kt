/*
 * Regenerates the stored JPEG thumbnail of one template in a collection. run first deletes the
 * file named by the collection's current thumbnail. It then renders a screenshot of the template,
 * writes it into a folder named after the collection code name in the app's files directory, and
 * records the new file name in the repository. Both steps build the same folder path, so they must
 * agree on collectionCodeName.
 */
package app.usecase.collection

import android.content.Context
import app.gallery.compressJpeg
import app.imageloader.ScreenShotPreviewCreator
import app.export2.BitmapPool
import app.repository.CollectionRepository
import app.templatelayout.CanvasFormat
import com.quadatro.app.domain.model.CollectionType
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import usecase.UseCase
import java.io.File
import java.io.FileOutputStream

class SaveCollectionScreenshotUseCase @Inject constructor(
    @ApplicationContext val context: Context,
    val collectionRepository: CollectionRepository,
    val screenShotPreviewCreator: ScreenShotPreviewCreator,
    val bitmapPool: BitmapPool,
    ioDispatcher: CoroutineDispatcher
) : UseCase<SaveCollectionScreenshotUseCase.Params, Unit>(ioDispatcher) {

    data class Params(
        val collectionId: String,
        val collectionCodeName: String,
        val templateId: String,
        val collectionType: CollectionType
    )

    override suspend fun run(params: Params) {
        /**
         * coroutineScope returns only when both jobs finish; the delete job finishes before the
         * save job starts.
         */
        coroutineScope {
            val deleteJob = launch { deleteScreenshot(params) }
            deleteJob.join()
            val createJob = launch { saveScreenshot(params) }
            joinAll(deleteJob, createJob)
        }
    }

    private suspend fun saveScreenshot(
        params: Params
    ) {
        val directory = File(context.filesDir, params.collectionCodeName)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // The millisecond timestamp gives each save a new name, e.g. code name spring at 123 ms
        // gives spring_123.jpg, so the old file is removed through the stored thumbnail name and
        // never overwritten.
        val fileName = "${params.collectionCodeName}_${System.currentTimeMillis()}.jpg"
        val template = File(directory, fileName)
        // Screenshot size used for each collection type
        val toSize = when (params.collectionType) {
            CollectionType.STORY -> CanvasFormat.nHD
            CollectionType.FEED -> CanvasFormat.FEED_SS
            CollectionType.POST -> CanvasFormat.POST_SS
        }.pixelSize
        // fromSize is the full canvas size of the collection type, and the preview is rendered
        // from it to the screenshot size chosen above.
        val fromSize = CanvasFormat.forCollectionType(params.collectionType).pixelSize

        val screenshot = screenShotPreviewCreator.makeScreenShotPreviewForTemplate(
            params.templateId, fromSize, toSize
        )

        // If no screenshot is produced, no file is written and the stored thumbnail name is left
        // unchanged.
        screenshot?.let {
            if (!template.exists()) {
                template.createNewFile()
            }
            val fileOutputStream = FileOutputStream(template)
            fileOutputStream.use {
                screenshot.compressJpeg(it)
            }
            // The bitmap goes back to the pool only after use has closed the stream, and only the
            // bare file name is stored, not its path.
            bitmapPool.release(screenshot)
            collectionRepository.updateThumbnail(params.collectionId, fileName)
        }
    }

    private suspend fun deleteScreenshot(params: Params) {
        val thumbnail = collectionRepository.getCollectionThumbnail(params.collectionId)
        thumbnail?.let {
            val file = File(
                File(context.filesDir, params.collectionCodeName), thumbnail
            )
            if (file.exists()) {
                file.delete()
            }
        }
    }
}
