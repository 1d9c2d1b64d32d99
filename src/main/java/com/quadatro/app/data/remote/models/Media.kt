/*
 * Maps a Firestore media document into a MediaEntity. Its snake_case field names are bound through
 * PropertyName on both the getter and the setter, and the nested Mirror and Mask are converted
 * through their own asRoomEntity.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.MediaEntity
import com.google.firebase.firestore.PropertyName

data class Media(
    @get:PropertyName("media_type")
    @set:PropertyName("media_type")
    var mediaType: Int? = null,
    var path: String? = null,
    @get:PropertyName("filter_name")
    @set:PropertyName("filter_name")
    var filterName: String? = null,
    @get:PropertyName("sound_on")
    @set:PropertyName("sound_on")
    var soundOn: Boolean? = null,
    var replay: Boolean? = null,
    var mirror: Mirror? = null,
    var mask: Mask? = null
) : RoomMappable<MediaEntity> {
    override fun asRoomEntity(): MediaEntity {
        // The first argument is null, and mediaType is not passed on. soundOn is forced to false
        // whenever a mirror is present, so soundOn true with a mirror gives false.
        return MediaEntity(
            null,
            path = path,
            filterName = filterName,
            soundOn = if (mirror != null) false else soundOn,
            replay = replay,
            mirrorData = mirror?.asRoomEntity(),
            maskEntity = mask?.asRoomEntity()
        )
    }
}
