/*
 * Syncs one template from Firestore into local storage and reports progress through a shared state
 * flow at 25, 50, 75 and 100. The template row is written first. Its collection code is looked up
 * next, because both asset and item inserts need it. The asset insert finishes before the download
 * worker is enqueued, so the worker runs after those rows exist.
 */
package app.data.remote

import android.app.Application
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.quadatro.app.data.remote.models.Template
import com.quadatro.app.presentation.workers.DownloadAssetsWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.tasks.await
import java.util.NoSuchElementException

internal class TemplateSyncCoroutine(
    private val templates: FirestoreTemplates,
    private val templateSetId: String,
    private val progress: MutableStateFlow<Int>,
) {

    suspend fun run(
        scope: CoroutineScope
    ) {
        val doc = templates
            .templatesRef.value
            .document(templateSetId)
            .get()
            .await()

        // Each isActive check returns without raising progress further, keeping whatever rows were
        // already written.
        if (!scope.isActive) return

        progress.value = 25

        // create instance of Template
        val template = doc.toObject(Template::class.java)
            ?: throw NoSuchElementException("Document can't pe found or can't be cast to Template")

        // Copies the Firestore document id onto the model, and that id matches templateSetId, the
        // id given to asset and item rows.
        template.id = doc.id

        // map template to room entity
        val templateEntity = template
            .asRoomEntity()

        // update timestamp
        templateEntity.updatedAt = templates.getTemplatesLastModified()

        if (!scope.isActive) return

        // insert the template in the database
        templates.templateDao.insertTemplate(
            templateEntity
        )

        // get collection code name
        val collectionId = template.collectionId!!
        // Throws when the template's collectionId has no local collection; by then the template
        // row is already stored.
        val collectionCode = templates.collectionDao
            .getCollectionCodeName(collectionId)
            ?: throw NoSuchElementException("there is no collection with this Id")

        // insert assets in the database
        val assetsInsertionJob =
            template.assets?.let { assets ->
                coroutineScope {
                    // coroutineScope returns only after the launched insert finishes, so the
                    // insert is complete here and any failure surfaces from this call.
                    AssetsInsertionCoroutine(
                        assets = assets,
                        templates = templates,
                        templateId = templateSetId,
                        collectionCode = collectionCode
                    ).run(this)
                }
            }

        progress.value = 50

        // insert items in the database
        val itemInsertionJob =
            template.items?.let { items ->
                coroutineScope {
                    ItemInsertionCoroutine(
                        items = items,
                        templates = templates,
                        templateId = templateSetId,
                        collectionCode = collectionCode
                    ).run(this)
                }
            }

        if (!scope.isActive) return

        progress.value = 75

        // wait for assetsInsertionJob to complete
        assetsInsertionJob?.join()

        // run DownloadAssetsWorker
        val application = templates
            .context
            .applicationContext as Application

        // REPLACE cancels any pending or running work under the same unique name and queues this
        // request in its place.
        WorkManager.getInstance(
            application
        ).beginUniqueWork(
            "unveil.download.assets",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest
                .Builder(
                    DownloadAssetsWorker::class.java
                )
                .build()
        ).enqueue()


        // wait for itemInsertionJob to complete
        itemInsertionJob?.join()

        // Reached only if no isActive check returned early and no lookup or insert threw.
        progress.value = 100
    }

}
