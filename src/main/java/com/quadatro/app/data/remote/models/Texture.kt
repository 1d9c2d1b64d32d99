/*
 * Maps a Firestore texture entry, keyed by file_name and product_type, onto a Room texture entity.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.textures.TextureEntity
import com.google.firebase.firestore.PropertyName

data class Texture(
  @get:PropertyName("file_name") @set:PropertyName("file_name")
  var textureName: String? = null,
  var index: Int? = null,
  @get:PropertyName("product_type") @set:PropertyName("product_type")
  var productType: String? = null
) : RoomMappable<TextureEntity> {
  /**
   * A missing textureName or index makes !! throw NullPointerException; a missing productType
   * becomes "".
   */
  override fun asRoomEntity(): TextureEntity {
    return TextureEntity(
      textureName = this.textureName!!,
      index = this.index!!,
      productType = this.productType ?: ""
    )
  }
}
