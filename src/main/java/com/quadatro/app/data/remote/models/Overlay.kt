/*
 * Wraps a remote overlay path and maps it to an OverlayEntity's overlayPath, keeping null as null.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.OverlayEntity

data class Overlay(
    var path: String? = null
) : RoomMappable<OverlayEntity> {
    override fun asRoomEntity(): OverlayEntity {
        return OverlayEntity(overlayPath = path)
    }
}
