/*
 * Persists editor items for a template through ItemDao by turning each EditorItem into one
 * ItemEntity, with a type-specific sub-entity chosen by its ItemType and the other sub-entities
 * left empty. Shared geometry and styling pass through toItemBaseData and toItemRect, and reads go
 * the other way through the entities' asDomain. Deletion keeps a template's orderIndex values
 * gap-free. deleteItem removes one row and decrements every later index. deleteItems relies on
 * this by removing items from the highest index down.
 */
package app.data.repository

import app.editor.items.BackgroundItem
import app.editor.items.BaseData
import app.editor.items.EditorItem
import app.editor.items.ItemType
import app.editor.items.MediaItem
import app.editor.items.OverlayItem
import app.editor.items.Rect2
import app.editor.items.StickerItem
import app.editor.items.TextItem
import app.repository.FontRepository
import com.quadatro.app.data.local.item.BackgroundEntity
import com.quadatro.app.data.local.item.CropDataEntity
import com.quadatro.app.data.local.item.ItemBaseDataEntity
import com.quadatro.app.data.local.item.ItemBorder
import com.quadatro.app.data.local.item.ItemCorners
import com.quadatro.app.data.local.item.ItemDao
import com.quadatro.app.data.local.item.ItemEntity
import com.quadatro.app.data.local.item.ItemRect
import com.quadatro.app.data.local.item.ItemShadow
import com.quadatro.app.data.local.item.MaskEntity
import com.quadatro.app.data.local.item.MediaEntity
import com.quadatro.app.data.local.item.MirrorDataEntity
import com.quadatro.app.data.local.item.OverlayEntity
import com.quadatro.app.data.local.item.StickerEntity
import com.quadatro.app.data.local.item.TextEntity

class ItemRepositoryImpl(private val itemDao: ItemDao) : FontRepository {

    /**
     * Border, corners and shadow are always wrapped in their entity classes even when the domain
     * value is null; in that case every field of the wrapper is null, not the wrapper itself.
     */
    private fun BaseData.toItemBaseData() = ItemBaseDataEntity(
        rect = rect.toItemRect(),
        rotation = rotation,
        clipToBounds = clipToBounds,
        mirrorIndex = mirrorIndex,
        alpha = alpha,
        border = border.let { ItemBorder(it?.color, it?.width) },
        corners = corners.let {
            ItemCorners(
                it?.topLeft,
                it?.topRight,
                it?.bottomLeft,
                it?.bottomRight
            )
        },
        shadow = shadow.let {
            ItemShadow(
                it?.color, it?.alpha, it?.blur, it?.spread, it?.x, it?.y
            )
        }
    )

    /**
     * The branch is picked from the type property and the item is then cast, so a type that
     * disagrees with the item's actual class throws ClassCastException. Sub-entity parameters a
     * branch does not pass, such as overlayEntity outside OVERLAY, take the ItemEntity
     * constructor's defaults.
     */
    private fun EditorItem.toItemEntity(): ItemEntity {
        return when (type) {
            ItemType.TEXT -> {
                val item = this as TextItem
                ItemEntity(
                    baseDataEntity = item.baseData.toItemBaseData(),
                    textEntity = TextEntity(
                        text = item.text,
                        alignment = item.alignment,
                        fontName = item.fontName,
                        uppercase = item.uppercase,
                        underline = item.underline,
                        textStyle = item.textStyle,
                        textColor = item.textColor,
                        textBackground = item.textBackground,
                        textCase = item.textCase,
                        letterSpacing = item.letterSpacing,
                        lineSpacing = item.lineSpacing
                    ),
                    backgroundEntity = null,
                    stickerEntity = null,
                    mediaEntity = null,
                    id = item.id,
                    orderIndex = item.orderIndex,
                    type = ItemType.TEXT,
                    templateId = item.templateId,
                )
            }

            ItemType.STICKER -> {
                val item = this as StickerItem
                ItemEntity(
                    baseDataEntity = item.baseData.toItemBaseData(),
                    textEntity = null,
                    backgroundEntity = null,
                    stickerEntity = StickerEntity(
                        stickerUrl = item.stickerUrl,
                        slug = item.slug
                    ),
                    mediaEntity = null,
                    id = item.id,
                    orderIndex = item.orderIndex,
                    type = ItemType.STICKER,
                    templateId = item.templateId,
                )
            }

            ItemType.OVERLAY -> {
                val item = this as OverlayItem
                ItemEntity(
                    baseDataEntity = item.baseData.toItemBaseData(),
                    textEntity = null,
                    backgroundEntity = null,
                    stickerEntity = null,
                    mediaEntity = null,
                    overlayEntity = OverlayEntity(
                        overlayPath = item.path
                    ),
                    id = item.id,
                    orderIndex = item.orderIndex,
                    type = ItemType.OVERLAY,
                    templateId = item.templateId,
                )
            }

            // This is the only branch that does not pass mediaEntity, and the item's imagePath is
            // stored under the entity's imageName.
            ItemType.BACKGROUND -> {
                val item = this as BackgroundItem
                ItemEntity(
                    baseDataEntity = item.baseData.toItemBaseData(),
                    textEntity = null,
                    backgroundEntity = BackgroundEntity(
                        color = item.color,
                        imageName = item.imagePath
                    ),
                    stickerEntity = null,
                    id = item.id,
                    orderIndex = item.orderIndex,
                    type = ItemType.BACKGROUND,
                    templateId = item.templateId,
                )
            }

            ItemType.MEDIA -> {
                val item = this as MediaItem
                ItemEntity(
                    baseDataEntity = item.baseData.toItemBaseData(),
                    textEntity = null,
                    backgroundEntity = null,
                    stickerEntity = null,
                    mediaEntity = MediaEntity(
                        mediaType = item.mediaType,
                        mediaName = item.mediaName,
                        path = item.path,
                        thumbPath = item.thumbPath,
                        filterName = item.appliedFilters,
                        soundOn = item.soundOn,
                        replay = item.replay,
                        mirrorData = item.mirrorData?.let {
                            // A mirror reference is kept as its parentIndex and inverse flag; an
                            // absent mirrorData leaves the field null.
                            MirrorDataEntity(
                                it.parentIndex,
                                it.inverse
                            )
                        },
                        maskEntity = item.mask?.let { itemMask ->
                            MaskEntity(
                                itemMask.path,
                                itemMask.rect?.let { itemRect -> itemRect.toItemRect() })
                        },
                        cropDataEntity = item.cropData?.let { itemCrop ->
                            itemCrop.rect?.let {
                                // A crop is stored only when both cropData and its rect are
                                // present, so a crop with a null rect is dropped together with its
                                // rotation. A mask, by contrast, keeps its path even when its rect
                                // is null.
                                CropDataEntity(it.toItemRect(), itemCrop.rotation)
                            }
                        }
                    ),
                    id = item.id,
                    orderIndex = item.orderIndex,
                    type = ItemType.MEDIA,
                    templateId = item.templateId,
                )
            }
        }
    }

    /**
     * Passes x, y, width and height positionally, so the result depends on ItemRect's parameters
     * following that same sequence.
     */
    private fun Rect2.toItemRect(): ItemRect {
        return ItemRect(x, y, width, height)
    }

    override suspend fun getItems(templateId: String): List<EditorItem> {
        // Items come back in whatever order the DAO query returns, each converted by the entity's
        // asDomain.
        return itemDao.getItemsForTemplate(templateId).map { it.asDomain() }
    }

    override suspend fun updateItems(items: List<EditorItem>) {
        // All items reach the DAO in one vararg call; an empty list results in a call with no
        // entities.
        itemDao.updateItemEntity(*items.map { it.toItemEntity() }.toTypedArray())
    }

    override suspend fun insertItems(items: List<EditorItem>) {
        // Uses the same conversion as updateItems, so inserted and updated rows have identical
        // entity shapes.
        itemDao.insertItemEntity(*items.map { it.toItemEntity() }.toTypedArray())
    }

    override suspend fun insertItem(item: EditorItem) {
        itemDao.insertItemEntity(item.toItemEntity())
    }

    override suspend fun deleteItem(item: EditorItem) {
        // The row is targeted by orderIndex and templateId rather than the item's id, so the
        // item's stored index must match its current one. Example: with items at 0, 1, 2, 3,
        // deleting index 1 removes that row, then fetches 2 and 3 and rewrites them as 1 and 2.
        itemDao.deleteItemById(item.orderIndex, item.templateId)
        // Shift the following items down by one to close the gap
        itemDao.getItemsForTemplateAtIndexGreaterThen(item.templateId, item.orderIndex)
            .map { it.apply { orderIndex = orderIndex - 1 } }
            .also { itemDao.updateItemEntity(*it.toTypedArray()) }
    }

    /**
     * Deletes from the highest orderIndex down, so each shift leaves the indexes of the items still
     * to be deleted unchanged.
     */
    override suspend fun deleteItems(items: List<EditorItem>) {
        // Example: deleting indexes 1 and 3 from items 0 to 3 removes 3 first with nothing to
        // shift, then removes 1 and moves 2 to 1. In ascending order, 3 would first move to 2, and
        // the second call would then target index 3, which no longer holds that item.
        items.sortedByDescending { it.orderIndex }.forEach { deleteItem(it) }
    }
}
