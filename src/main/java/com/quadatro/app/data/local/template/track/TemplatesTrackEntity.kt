/*
 * Tracking record that maps to TemplateTrackData through asDomain, which passes on only the two
 * template ids and leaves id out.
 */
package com.quadatro.app.data.local.template.track

import app.model.TemplateTrackData

data class TemplatesTrackEntity(
    var id: Long? = null,
    var userCreatedTemplateId: String,
    var firestoreTemplateId: String
){
    fun asDomain() = com.quadatro.app.data.local.templateTrackData(
        userCreatedTemplateId = userCreatedTemplateId,
        firestoreTemplateId = firestoreTemplateId
    )
}
