/*
 * Loads the template previews of one collection through a remote query and rewrites their image
 * names into localized storage paths under the given folder. It then stores the previews through
 * the DAO and returns the stored entities. Documents that cannot be mapped are skipped.
 */
package app.data.remote

import com.quadatro.app.data.local.template_preview.TemplatePreviewEntity
import com.quadatro.app.data.remote.models.TemplatePreview
import kotlinx.coroutines.tasks.await

class TemplatePreviewsFetch(
    private val collections: FirestoreCollections,
    private val collectionId: String,
    private val imageFolder: String
) {

    suspend fun fetch(): Array<TemplatePreviewEntity>? {
        val response = collections.templatesPreviewsRef
            .whereEqualTo("collection_id", collectionId)
            .get()
            .await()

        return response?.let {
            val documents = it.documents.mapNotNull { doc ->
                doc.toObject(TemplatePreview::class.java)
                    ?.also { template ->
                        template.id = doc.id
                        // previewImage is asserted non-null, so a mapped document without it
                        // throws here and fails the whole fetch. The HD image is optional and is
                        // rewritten only when present.
                        template.previewImage = collections.storageManager
                            .formatLocalized(imageFolder, template.previewImage!!)

                        template.previewImageHD?.let { hdPreviewImage ->
                            template.previewImageHD = collections.storageManager
                                .formatLocalized(imageFolder, hdPreviewImage)
                        }
                    }
            }

            val mapped = documents.map { template ->
                template.asRoomEntity()
            }.toTypedArray()

            collections.templatePreviewDao.insertTemplatePreview(*mapped)

            mapped
        }
    }

}
