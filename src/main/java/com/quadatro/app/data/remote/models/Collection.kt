/*
 * Describes a collection read through Firestore object mapping and converts it to a
 * CollectionEntity. Fields stay nullable for the mapper, but the conversion requires most of them.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.collection.CollectionEntity
import com.quadatro.app.domain.model.CollectionType
import com.google.firebase.firestore.PropertyName
import java.util.Locale

data class Collection (
    var id: String? = null,
    @get:PropertyName("code_name")
    @set:PropertyName("code_name")
    var codeName: String? = null,
    var type: String? = null,
    var thumbnail: String?=null,
    @get:PropertyName("analytics_id")
    @set:PropertyName("analytics_id")
    var analyticsId: String? = null,
    var tags: List<String>? = null,
    var index:Int=0
):RoomMappable<CollectionEntity>{
    /**
     * id, codeName, type, analyticsId and tags must be non-null, or !! throws
     * NullPointerException. type is uppercased with Locale.ROOT before valueOf, so an unmatched
     * name throws IllegalArgumentException. A null thumbnail becomes an empty string.
     */
    override fun asRoomEntity(): CollectionEntity {
        return CollectionEntity(
            id = id!!,
            codeName = codeName!!,
            collectionType = CollectionType.valueOf(type!!.uppercase(Locale.ROOT)),
            analyticsId = analyticsId!!,
            tags = tags!!,
            index = this.index,
            thumbnail = this.thumbnail ?: "",
            isFromUser = false,
            isFromTemplate = false
        )
    }

}
