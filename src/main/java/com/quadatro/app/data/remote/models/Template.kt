/*
 * Holds a template document with snake_case Firestore keys and nested assets and items, and turns
 * its top-level fields into a TemplateEntity.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.template.TemplateEntity
import com.google.firebase.firestore.PropertyName

data class Template(
  var id: String? = null,

  @get:PropertyName("collection_id")
  @set:PropertyName("collection_id")
  var collectionId: String? = null,
  var name: String? = null,

  @get:PropertyName("order_index")
  @set:PropertyName("order_index")
  var orderIndex: Int? = null,

  @get:PropertyName("analytics_id")
  @set:PropertyName("analytics_id")
  var analyticsId: String? = null,

  var tags: List<String>? = null,
  var assets: Assets? = null,
  var items: List<Item>? = null
) : RoomMappable<TemplateEntity> {

  /**
   * Copies only the top-level fields, leaves out assets and items, and sets isFromUser to false.
   */
  override fun asRoomEntity(): TemplateEntity =
    with(this) {
      // A null id, orderIndex or collectionId throws NullPointerException, and null tags become an
      // empty list.
      TemplateEntity(
        id = id!!,
        name = name,
        tags = tags ?: listOf(),
        orderIndex = orderIndex!!,
        collectionId = collectionId!!,
        analyticsId = analyticsId,
        isFromUser = false
      )
    }
}
