/*
 * Pairs a hex color string with an index and converts the pair into a ColorEntity.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.colors.ColorEntity

data class Color(
    var colorHex: String? = null,
    var index: Int? = null,
):RoomMappable<ColorEntity>{
    /**
     * A null in either field makes !! throw NullPointerException.
     */
    override fun asRoomEntity(): ColorEntity {
        return ColorEntity(
            colorHex!!, index!!
        )
    }
}
