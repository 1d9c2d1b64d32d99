/*
 * Reads a sticker document with its collection and tags through Firestore snake_case keys and
 * turns it into a StickerDataEntity.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.stickers.StickerDataEntity
import com.google.firebase.firestore.PropertyName

data class StickerData(
  var id: String? = null,

  @get:PropertyName("sticker_name")
  @set:PropertyName("sticker_name")
  var stickerName: String? = null,
  var slug: String? = null,

  @get:PropertyName("collection_id")
  @set:PropertyName("collection_id")
  var collectionId: String? = null,

  var tags: List<String>? = null
) : RoomMappable<StickerDataEntity> {
  /**
   * A null id, stickerName or slug throws NullPointerException, collectionId may stay null, and
   * null tags become an empty list.
   */
  override fun asRoomEntity(): StickerDataEntity = with(this) {
    StickerDataEntity(
      id = id!!,
      stickerName = stickerName!!,
      slug = slug!!,
      collectionId = collectionId,
      tags = tags ?: listOf()
    )
  }
}
