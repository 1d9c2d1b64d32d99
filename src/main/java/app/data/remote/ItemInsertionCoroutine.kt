/*
 * Turns a template's remote item models into Room item entities and inserts them all at once
 * inside a coroutine launched in the caller's scope.
 */
package app.data.remote

import com.quadatro.app.data.local.item.ItemEntity
import com.quadatro.app.data.remote.models.Item
import app.editor.items.ItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

internal class ItemInsertionCoroutine(
    private val items: List<Item>,
    private val templates: FirestoreTemplates,
    private val templateId: String,
    private val collectionCode: String,
) {

    fun run(
        scope: CoroutineScope
    ) = scope.launch {
        // The non-null assertions on index, type and baseData throw when a field is missing,
        // failing the launched job. The type is upper-cased with Locale.ROOT, so "text" resolves
        // to TEXT no matter the device locale. An unknown name makes valueOf throw, and optional
        // sections stay null.
        val items = items
            .map { item ->
                ItemEntity(
                    orderIndex = item.index!!,
                    templateId = templateId,
                    type = ItemType.valueOf(item.type!!.uppercase(Locale.ROOT)),
                    baseDataEntity = item.baseData!!.asRoomEntity(),
                    textEntity = item.text?.asRoomEntity(),
                    backgroundEntity = item.background?.asRoomEntity(),
                    stickerEntity = item.sticker?.asRoomEntity(),
                    mediaEntity = item.media?.asRoomEntity(),
                    overlayEntity = item.overlay?.asRoomEntity()?.also {
                        // Prefixes the overlay path with the collection code, so code "abc" and
                        // path "img/a.png" become "abc/img/a.png".
                        it.overlayPath = "$collectionCode/${it.overlayPath}"
                    },
                )
            }
            .toTypedArray()

        templates.itemDao.insertItemEntity(
            *items
        )
    }

}
