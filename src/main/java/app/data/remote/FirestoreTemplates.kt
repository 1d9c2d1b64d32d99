/*
 * Starts and cancels template downloads and answers whether a template is downloaded or usable. A
 * download runs through a fresh EditorViewModel inside a coroutine kept in syncJob, and the cancel
 * path uses syncJob to stop it before deleting the template's assets and record. Download state
 * comes from comparing timestamps in the config table with the template's own.
 */
package app.data.remote

import android.content.Context
import app.managers.TemplatesManager
import app.templatelayout.Serializer
import com.google.firebase.firestore.FirebaseFirestore
import com.quadatro.app.data.local.assets.AssetDao
import com.quadatro.app.data.local.collection.CollectionDao
import com.quadatro.app.data.local.config.ConfigDao
import com.quadatro.app.data.local.item.ItemDao
import com.quadatro.app.data.local.product.ProductDao
import com.quadatro.app.data.local.template.TemplateDao
import com.quadatro.app.domain.model.TablesLastModificationTimestamp
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

@Suppress("LateinitUsage")
internal class FirestoreTemplates(
    val context: Context,
    val collectionDao: CollectionDao,
    val templateDao: TemplateDao,
    private val configDao: ConfigDao,
    val itemDao: ItemDao,
    val assetDao: AssetDao,
    private val jsonSerializer: Serializer,
    private val productDao: ProductDao
) : TemplatesManager {
    val templatesRef = lazy { FirebaseFirestore.getInstance().collection(TEMPLATES) }

    /**
     * This holds only the latest download, because a new sync replaces the reference.
     */
    private var syncJob: Job? = null

    override suspend fun cancelTemplateDownloadAsync(templateId: String) {
        // cancel and wait in case download in progress
        syncJob?.cancelAndJoin()

        // delete all previously downloaded assets
        assetDao.deleteAssetsForTemplate(templateId = templateId)

        // delete db record
        templateDao.deleteTemplateById(templateId)

        syncJob = null
    }

    /**
     * coroutineScope waits for the launched child, so this returns only after the download ends or
     * is cancelled. The flow then holds the last reported progress.
     */
    override suspend fun syncTemplateById(templateId: String): kotlinx.coroutines.flow.Flow<Int> = coroutineScope {
        val progress = MutableStateFlow<Int>(0)
        syncJob = launch {
            downloadTemplate(templateId, progress)
        }

        return@coroutineScope progress
    }

    // Runs the download in its own scope so that it finishes only when all its children have finished
    private suspend fun downloadTemplate(templateId: String, progress: MutableStateFlow<Int>) {
        coroutineScope {
            val viewModel = EditorViewModel(
                context = context,
                collectionDao = collectionDao,
                templateDao = templateDao,
                configDao = configDao,
                itemDao = itemDao,
                assetDao = assetDao,
                jsonSerializer = jsonSerializer,
                templatesManager = this@FirestoreTemplates
            )

            viewModel.downloadTemplateTexturesFirestore(
                templateId = templateId,
                uploadProgress = progress
            )
        }
    }

    override suspend fun isTemplateDownloaded(templateId: String): Boolean {
        // Here, downloaded means the stored timestamp equals the global templates timestamp: 1700
        // and 1700 give true, a stored 1600 gives false. A missing row becomes -1, so it can't
        // match the 0 used when config is absent.
        return getTemplatesLastModified() ==
            (
                templateDao.getTemplateLastUpdatedTimestamp(templateId)
                    ?: -1L
                )
    }

    /**
     * A collection with no product (its code name) is free. One that sells needs its own active
     * purchase or any active subscription.
     */
    override suspend fun isPurchased(templateId: String): Boolean {
        val product = productDao.getProductForCollectionId(templateDao.getTemplateCollectionId(templateId))
            ?: return true
        // The template's own product is checked first, so the subscription query runs only when
        // that product isn't purchased.
        return product.asDomain().isPurchased ||
            productDao.getProductsByPurchaseType(SUBSCRIPTION).any { it.asDomain().isPurchased }
    }

    /**
     * This reads the templates field of the JSON kept under last_modification_times. A missing row
     * or null content gives 0.
     */
    fun getTemplatesLastModified(): Long =
        configDao.getConfig("last_modification_times")?.content?.let { json ->
            jsonSerializer.deserialize(json, TablesLastModificationTimestamp::class).templates
        } ?: 0L

    companion object {
        private const val TEMPLATES = "templates"
        private const val SUBSCRIPTION = "subscription"

        const val INITIAL_VERSION = 0
    }
}
