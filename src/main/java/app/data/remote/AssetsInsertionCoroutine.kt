/*
 * Builds one local asset record per font path and per image path of a template and inserts them
 * all in one DAO call. The coroutine is started in a caller-supplied scope, and the returned Job
 * lets the caller wait for the insert.
 */
package app.data.remote

import com.quadatro.app.data.local.assets.AssetEntity
import com.quadatro.app.data.local.assets.AssetKey
import com.quadatro.app.data.local.assets.AssetType
import com.quadatro.app.data.remote.models.Assets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AssetsInsertionCoroutine(
    private val assets: Assets,
    private val templates: FirestoreTemplates,
    private val templateId: String,
    private val collectionCode: String,
) {

    fun run(
        scope: CoroutineScope,
    ) = scope.launch {
        // A null font or image list adds nothing, so fonts [a, b] with null images give two FONT
        // entities; every entity is keyed by templateId plus path and starts with the flag set to
        // false.
        val assets = (assets.fonts?.map { path ->
            AssetEntity(
                AssetKey(templateId, path),
                AssetType.FONT,
                collectionCode,
                false,
            )
        } ?: listOf()) + (assets.images?.map { path ->
            AssetEntity(
                AssetKey(templateId, path),
                AssetType.OVERLAY,
                collectionCode,
                false,
            )
        } ?: listOf())

        // Skips the DAO call when both lists are null or empty.
        if (assets.isNotEmpty()) {
            templates.assetDao.insertAsset(
                *assets.toTypedArray()
            )
        }
    }

}
