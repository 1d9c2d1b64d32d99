/*
 * Converts a stored, nullable crop rectangle and rotation into a domain CropData.
 */
package com.quadatro.app.data.local.item

import app.editor.items.CropData

data class CropDataEntity(
    var rect: ItemRect? = null,
    var rotate: Float? = null,
) {

    fun asDomain(): CropData {
        return cropData(
            rect = rect?.asDomain(),
            rotation = rotate ?: 0f,
        )
    }

}
