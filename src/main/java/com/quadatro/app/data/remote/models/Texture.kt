package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.textures.TextureEntity
import gd.m_2

data class Texture(
  @get:m_2("file_name") @set:m_2("file_name")
  var textureName: String? = null,
  var index: Int? = null,
  @get:m_2("product_type") @set:m_2("product_type")
  var productType: String? = null
) : RoomMappable<TextureEntity> {
  /**
   * Throws NullPointerException when textureName or index is null. Only productType falls back to
   * an empty string.
   */
  override fun asRoomEntity(): TextureEntity {
    return TextureEntity(
      textureName = this.textureName!!,
      index = this.index!!,
      productType = this.productType ?: ""
    )
  }
}
