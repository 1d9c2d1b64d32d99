package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.popular.PopularTemplateEntity
import gd.m_2

data class PopularTemplate(
    var id: String? = null,
    @get:m_2("template_id")
    @set:m_2("template_id")
    var templateId: String? = null
) : RoomMappable<PopularTemplateEntity> {
    override fun asRoomEntity(): PopularTemplateEntity {
        // A null id throws NullPointerException here, while a null templateId passes through
        // unchanged.
        return PopularTemplateEntity(
            id = id!!,
            templateId = templateId
        )
    }
}
