/*
 * Holds one stored editor item as a flat record: shared order, template and base data, plus one
 * optional sub-entity for each item kind. asDomain picks the EditorItem subtype from type and
 * reads only the matching sub-entity, ignoring the rest. A missing sub-entity gives null fields or
 * fixed defaults rather than failing.
 */
package com.quadatro.app.data.local.item

import app.editor.items.BackgroundItem
import app.editor.items.EditorItem
import app.editor.items.ItemType
import app.editor.items.MediaItem
import app.editor.items.OverlayItem
import app.editor.items.StickerItem
import app.editor.items.TextItem

/**
 * id stays null until assigned, orderIndex becomes the domain index, and baseDataEntity is
 * required for every kind.
 */
data class ItemEntity(
    var id: Long? = null,
    var orderIndex: Int,
    var templateId: String,
    var type: ItemType,
    var baseDataEntity: ItemBaseDataEntity,
    var textEntity: TextEntity? = null,
    var backgroundEntity: BackgroundEntity? = null,
    var stickerEntity: StickerEntity? = null,
    var mediaEntity: MediaEntity? = null,
    var overlayEntity: OverlayEntity? = null
) {
    /**
     * Every branch also converts baseDataEntity and copies templateId, so those two reach the
     * domain item whatever the type.
     */
    fun asDomain(): EditorItem = when (type) {
        // lineSpacing is fixed at 0f, while the stored spacing goes to textLineSpacing; absent
        // flags default to false and numeric style fields to 0.
        ItemType.TEXT -> TextItem(
            id = id,
            index = orderIndex,
            text = textEntity?.text,
            alignment = textEntity?.alignment ?: 0,
            lineSpacing = 0f,
            fontName = textEntity?.fontName,
            uppercase = textEntity?.uppercase ?: false,
            underline = textEntity?.underline ?: false,
            textStyle = textEntity?.textStyle ?: 0,
            textColor = textEntity?.textColor,
            textBackground = textEntity?.textBackground,
            textCase = textEntity?.textCase ?: 0,
            textLetterSpacing = textEntity?.letterSpacing,
            textLineSpacing = textEntity?.lineSpacing,
            baseData = baseDataEntity.asDomain(),
            templateId = templateId,
        )

        ItemType.BACKGROUND -> BackgroundItem(
            id = id,
            index = orderIndex,
            backgroundColor = backgroundEntity?.color,
            backgroundImageName = backgroundEntity?.imageName,
            baseData = baseDataEntity.asDomain(),
            templateId = templateId
        )

        // replay treats null as true, so a missing media entity or unset flag leaves replay on and
        // only a stored false turns it off; nested mirror, mask and crop data convert only when
        // present.
        ItemType.MEDIA -> MediaItem(
            id = id,
            index = orderIndex,
            mediaType = mediaEntity?.mediaType,
            mediaName = mediaEntity?.mediaName,
            mediaPath = mediaEntity?.path,
            thumbPath = mediaEntity?.thumbPath,
            filterName = mediaEntity?.filterName,
            // Sound is off whenever mirror data is present, otherwise on unless explicitly disabled
            soundOn = if (mediaEntity?.mirrorData == null) mediaEntity?.soundOn != false else false,
            replay = mediaEntity?.replay != false,
            flipData = mediaEntity?.mirrorData?.asDomain(),
            mask = mediaEntity?.maskEntity?.asDomain(),
            cropData = mediaEntity?.cropDataEntity?.asDomain(),
            baseData = baseDataEntity.asDomain(),
            templateId = templateId
        )

        ItemType.STICKER -> StickerItem(
            id = id,
            index = orderIndex,
            stickerUrl = stickerEntity?.stickerUrl,
            stickerSlug = stickerEntity?.slug,
            baseData = baseDataEntity.asDomain(),
            templateId = templateId
        )

        ItemType.OVERLAY -> OverlayItem(
            id = id,
            index = orderIndex,
            overlayPath = overlayEntity?.overlayPath,
            baseData = baseDataEntity.asDomain(),
            templateId = templateId
        )
    }
}
