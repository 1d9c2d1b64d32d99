/*
 * Maps a Firestore popular-template document, with template_id bound by PropertyName, to a
 * PopularTemplateEntity.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.popular.PopularTemplateEntity
import com.google.firebase.firestore.PropertyName

data class PopularTemplate(
    var id: String? = null,
    @get:PropertyName("template_id")
    @set:PropertyName("template_id")
    var templateId: String? = null
) : RoomMappable<PopularTemplateEntity> {
    override fun asRoomEntity(): PopularTemplateEntity {
        // id must be set before conversion or the !! throws, while templateId may stay null.
        return PopularTemplateEntity(
            id = id!!,
            templateId = templateId
        )
    }
}
