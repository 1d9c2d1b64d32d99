package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.MirrorDataEntity
import gd.m_2

data class Mirror(
    @get:m_2("parent_index")
    @set:m_2("parent_index")
    var parentIndex: Int? = null,
    @get:m_2("is_inverse")
    @set:m_2("is_inverse")
    var isInverse: Boolean? = null
) : RoomMappable<MirrorDataEntity> {
    /**
     * Both fields are copied unchanged, so a missing parent index or inverse flag stays null in
     * the entity.
     */
    override fun asRoomEntity(): MirrorDataEntity {
        return MirrorDataEntity(
            parentIndex = parentIndex,
            isInverse = isInverse
        )
    }
}
