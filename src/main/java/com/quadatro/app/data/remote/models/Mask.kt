/*
 * Converts a remote mask's path and optional rectangle into a MaskEntity for Room.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.ItemRect
import com.quadatro.app.data.local.item.MaskEntity

data class Mask(
    var path: String? = null,
    var rect: Rect? = null
) : RoomMappable<MaskEntity> {
    override fun asRoomEntity(): MaskEntity {
        return MaskEntity(
            path,
            rect?.let {
                // A Rect with any null field throws here, while a null rect stays null.
                ItemRect(it.x!!, it.y!!, it.width!!, it.height!!)
            }
        )
    }
}
