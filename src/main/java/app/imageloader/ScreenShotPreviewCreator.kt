package app.imageloader

import android.content.Context
import android.graphics.Bitmap
import app.repository.CollectionRepository
import app.repository.TemplateRepository
import app.template.renderer.PageRenderer
import app.templatelayout.Dimensions
import app.templatelayout.TemplateResizer

class ScreenShotPreviewCreator(
    private val context: Context,
    private val collectionRepository: CollectionRepository,
    private val templateRepository: TemplateRepository,
    private val templatesHelper: PageRenderer,
    private val collectionsGraphicsUtils: TemplateResizer,
) {

    /**
     * Returns null when the template or its parent collection cannot be found.
     */
    suspend fun makeScreenShotPreviewForTemplate(
        key: String,
        cacheSize: Dimensions,
        previewSize: Dimensions,
    ): Bitmap? {
        val createdTemplate = templateRepository.getTemplate(key) ?: return null
        val parentCollection = collectionRepository.getCollection(createdTemplate.collectionId)
            ?: return null

        // The copy takes its isFromTemplate flag from the parent collection.
        val template = createdTemplate.copy().apply {
            isFromTemplate = parentCollection.isFromTemplate
        }

        collectionsGraphicsUtils.resizeTemplate(
            template,
            cacheSize,
            previewSize
        )

        val page = templatesHelper.createPage(
            template, previewSize, context
        )

        // RGB_565 stores no alpha and uses two bytes per pixel.
        return templatesHelper.renderBitmap(
            page, previewSize, Bitmap.Config.RGB_565
        )
    }
}
