package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.template_preview.TemplatePreviewEntity
import gd.m_2

data class TemplatePreview(
  var id: String? = null,
  @get:m_2("template_id") @set:m_2("template_id")
  var templateId: String? = null,
  @get:m_2("collection_id") @set:m_2("collection_id")
  var collectionId: String? = null,
  @get:m_2("order_index") @set:m_2("order_index")
  var orderIndex: Int? = null,
  @get:m_2("preview_image") @set:m_2("preview_image")
  var previewImage: String? = null,
  @get:m_2("preview_image_hd") @set:m_2("preview_image_hd")
  var previewImageHD: String? = null,
  var tags: List<String>? = null
) : RoomMappable<TemplatePreviewEntity> {
  /**
   * Requires a non-null id, since the !! throws NullPointerException otherwise. Any other missing
   * field falls back to an empty string, 0 or an empty list, so the entity holds no nulls.
   */
  override fun asRoomEntity(): TemplatePreviewEntity {
    return TemplatePreviewEntity(
      id = this.id!!,
      templateId = this.templateId ?: "",
      previewImage = this.previewImage ?: "",
      previewImageHD = this.previewImageHD ?: "",
      collectionId = this.collectionId ?: "",
      orderIndex = this.orderIndex ?: 0,
      tags = this.tags ?: emptyList()
    )
  }
}
