/*
 * Holds an item's stored geometry and styling, and converts it into the editor's BaseData. Border,
 * corners and shadow are converted by their own asDomain mappers.
 */
package com.quadatro.app.data.local.item

import app.editor.items.BaseData

data class ItemBaseDataEntity(
    var rect: ItemRect,
    var rotation: Float? = null,
    var clipToBounds: Boolean = false,
    var mirrorIndex: Int? = null,
    var alpha: Float = 1f,
    var border: ItemBorder?,
    var corners: ItemCorners?,
    var shadow: ItemShadow?,
) {

    fun asDomain(): BaseData {
        return baseData(
            rect = rect.asDomain(),
            rotation = rotation ?: 0f,
            clipToBounds = clipToBounds,
            mirrorIndex = mirrorIndex,
            alpha = alpha,
            border = border?.asDomain(),
            corners = corners?.asDomain(),
            shadow = shadow?.asDomain(),
        )
    }

}
