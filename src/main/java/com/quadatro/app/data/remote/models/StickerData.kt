package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.stickers.StickerDataEntity
import gd.m_2

data class StickerData(
  var id: String? = null,

  @get:m_2("sticker_name")
  @set:m_2("sticker_name")
  var stickerName: String? = null,
  var slug: String? = null,

  @get:m_2("collection_id")
  @set:m_2("collection_id")
  var collectionId: String? = null,

  var tags: List<String>? = null
) : RoomMappable<StickerDataEntity> {
  /**
   * Throws NullPointerException if id, stickerName or slug is null. collectionId may stay null,
   * and missing tags become an empty list.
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
