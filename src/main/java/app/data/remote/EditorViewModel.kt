package app.data.remote

import android.content.Context
import app.templatelayout.Serializer
import com.quadatro.app.data.local.assets.AssetDao
import com.quadatro.app.data.local.collection.CollectionDao
import com.quadatro.app.data.local.config.ConfigDao
import com.quadatro.app.data.local.item.ItemDao
import com.quadatro.app.data.local.template.TemplateDao
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The template download step FirestoreTemplates.downloadTemplate builds: it runs
 * TemplateSyncCoroutine for one template against the manager's DAOs.
 */
internal class EditorViewModel(
    val context: Context,
    val collectionDao: CollectionDao,
    val templateDao: TemplateDao,
    val configDao: ConfigDao,
    val itemDao: ItemDao,
    val assetDao: AssetDao,
    val jsonSerializer: Serializer,
    val templatesManager: FirestoreTemplates
) {
    /** Stores the template, its assets and items, and reports progress up to 100. */
    suspend fun downloadTemplateTexturesFirestore(templateId: String, uploadProgress: MutableStateFlow<Int>) = coroutineScope {
        TemplateSyncCoroutine(templatesManager, templateId, uploadProgress).run(this)
    }
}
