/*
 * Holds an id with optional content and type strings and converts them into a ConfigEntity.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.config.ConfigEntity

data class Config(
    var id: String? = null,
    var content: String?=null,
    var type: String? = null,
):RoomMappable<ConfigEntity>{
    /**
     * Only id is forced non-null, so a missing id throws, while content and type may stay null.
     */
    override fun asRoomEntity(): ConfigEntity {
        return ConfigEntity(
            id = this.id!!,
            content = this.content,
            type = this.type
        )
    }
}
