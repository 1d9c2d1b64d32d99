package app.model

import app.editor.items.EditorItem

/**
 * One page of a collection with its editor items. Java callers read id, items and previewPath as
 * fields; index is the order index under the name the editor uses.
 */
data class Template(
    @JvmField var id: String?,
    var collectionId: String,
    var name: String?,
    var orderIndex: Int,
    var tags: List<String>,
    var analyticsId: String?,
    @JvmField var items: MutableList<EditorItem>,
    var updatedAt: Long? = 0,
) {
    /** Set from the template's collection when a collection is loaded with its templates. */
    var isFromTemplate: Boolean = false

    @JvmField
    var previewPath: String? = null

    val templateId: String?
        get() = id

    var index: Int
        get() = orderIndex
        set(value) {
            orderIndex = value
        }

    fun setOrder(order: Int) {
        orderIndex = order
    }

    fun getTitle(): String? = name
}
