/*
 * Carries an optional background color and image string and copies both into a BackgroundEntity
 * through asRoomEntity.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.BackgroundEntity

data class Background(
    var color:String?=null,
    var image:String?=null
):RoomMappable<BackgroundEntity>{
    /**
     * The image value is passed as imageName, and nulls pass through unchanged.
     */
    override fun asRoomEntity(): BackgroundEntity {
        return BackgroundEntity(
            color = this.color,
            imageName = this.image
        )
    }
}
