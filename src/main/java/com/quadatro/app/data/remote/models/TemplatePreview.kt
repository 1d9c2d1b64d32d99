/*
 * Holds one template preview as read from Firestore and converts it to the Room entity for local
 * storage. The annotations bind snake_case keys such as order_index to properties on both read and
 * write, and null defaults let an empty instance be filled field by field.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.template_preview.TemplatePreviewEntity
import com.google.firebase.firestore.PropertyName

data class TemplatePreview(
  var id: String? = null,
  @get:PropertyName("template_id") @set:PropertyName("template_id")
  var templateId: String? = null,
  @get:PropertyName("collection_id") @set:PropertyName("collection_id")
  var collectionId: String? = null,
  @get:PropertyName("order_index") @set:PropertyName("order_index")
  var orderIndex: Int? = null,
  @get:PropertyName("preview_image") @set:PropertyName("preview_image")
  var previewImage: String? = null,
  @get:PropertyName("preview_image_hd") @set:PropertyName("preview_image_hd")
  var previewImageHD: String? = null,
  var tags: List<String>? = null
) : RoomMappable<TemplatePreviewEntity> {
  /**
   * id is forced with !!, so a preview without id throws NullPointerException here; a missing
   * string becomes "", a missing orderIndex becomes 0 and missing tags an empty list.
   */
  override fun asRoomEntity(): TemplatePreviewEntity {
    return TemplatePreviewEntity(
      id = this.id!!,
      templateId = this.templateId ?: "",
      previewImage = this.previewImage ?: "",
      previewImageHd = this.previewImageHD ?: "",
      collectionId = this.collectionId ?: "",
      orderIndex = this.orderIndex ?: 0,
      tags = this.tags ?: emptyList()
    )
  }
}
