/*
 * Reads a sticker document from Firestore, where the name is stored under the sticker_name key,
 * and turns it into a StickerEntity for Room.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.item.StickerEntity
import com.google.firebase.firestore.PropertyName

data class Sticker(

  @get:PropertyName("sticker_name")
  @set:PropertyName("sticker_name")
  var stickerName: String? = null,
  var slug: String? = null

) : RoomMappable<StickerEntity> {

  /**
   * The sticker name becomes the entity's stickerUrl, and both values may stay null.
   */
  override fun asRoomEntity(): StickerEntity = with(this) {
    StickerEntity(
      stickerUrl = stickerName,
      slug = slug
    )
  }
}
