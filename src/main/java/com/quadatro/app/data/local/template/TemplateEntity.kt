/*
 * Room row for a template, keyed by id and grouped by collectionId with an orderIndex. asDomain
 * builds a domain Template from it.
 */
package com.quadatro.app.data.local.template

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.Template

@Entity(tableName = "TemplateEntity")
data class TemplateEntity(
    @PrimaryKey
    var id: String,
    var name: String?,
    var collectionId: String,
    var orderIndex: Int,
    var tags: List<String>,
    var analyticsId: String?,
    var updatedAt: Long? = 0,
    var isFromUser: Boolean,
) {
    /**
     * Items are not stored in this row, so a new empty ArrayList is passed;
     * TemplateWithItems.asDomain supplies the loaded items instead.
     */
    fun asDomain(): Template {
        return Template(
            id,
            collectionId,
            name,
            orderIndex,
            tags,
            analyticsId,
            ArrayList(),
            updatedAt = updatedAt,
        )
    }
}
