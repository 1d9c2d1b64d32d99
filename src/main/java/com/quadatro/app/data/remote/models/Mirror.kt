/*
 * Reads a mirror's parent_index and is_inverse fields from Firestore and copies both into a
 * MirrorDataEntity.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.MirrorDataEntity
import com.google.firebase.firestore.PropertyName

data class Mirror(
    @get:PropertyName("parent_index")
    @set:PropertyName("parent_index")
    var parentIndex: Int? = null,
    @get:PropertyName("is_inverse")
    @set:PropertyName("is_inverse")
    var isInverse: Boolean? = null
) : RoomMappable<MirrorDataEntity> {
    /**
     * Both values pass through as they are, nulls included, and no default is filled in for a
     * missing field.
     */
    override fun asRoomEntity(): MirrorDataEntity {
        return MirrorDataEntity(
            parentIndex = parentIndex,
            isInverse = isInverse
        )
    }
}
