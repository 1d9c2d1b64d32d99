/*
 * Room row for one collection, keyed by id, holding its code name, thumbnail, type, analytics id,
 * tags, flags and index, and able to map itself to the domain Collection2.
 */
package com.quadatro.app.data.local.collection

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.Collection2
import com.quadatro.app.domain.model.CollectionType

@Entity(
    tableName = "collections"
)
data class CollectionEntity(
    @PrimaryKey var id: String,
    var codeName: String,
    var thumbnail: String?,
    var collectionType: CollectionType,
    var analyticsId : String?,
    var tags : List<String>,
    var isFromUser : Boolean,
    var isFromTemplate : Boolean,
    var index : Int
) {
    /**
     * Builds the domain model from this row alone: translations are set to null because no
     * translation rows are loaded here, and isFromUser is not passed on.
     */
    fun asDomain(): Collection2 {
        return com.quadatro.app.data.local.collection2(
            id = id,
            thumbnail = thumbnail,
            translations = null,
            codeName = codeName,
            collectionType = collectionType,
            analyticsId = analyticsId,
            tags = tags,
            isFromTemplate = isFromTemplate,
            index = index,
        )
    }
}
