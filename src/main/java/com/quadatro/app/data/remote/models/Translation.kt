/*
 * Holds one translation record as read from Firestore; the default values give the no-argument
 * constructor Firestore needs, and asRoomEntity converts it for local storage.
 */
package com.quadatro.app.data.remote.models

import com.quadatro.app.data.local.RoomMappable
import com.quadatro.app.data.local.translation.TranslationEntity
import com.google.firebase.firestore.PropertyName

data class Translation(
    var id: String? = null,
    var language: String? = null,
    @get:PropertyName("collection_id") @set:PropertyName("collection_id") var collectionId: String? = null,
    var name: String? = null,
    var description: String? = null,
    var extras: String? = null,
) : RoomMappable<TranslationEntity> {
    /**
     * Throws NullPointerException if id, collectionId or language is null; name, description and
     * extras may stay null.
     */
    override fun asRoomEntity(): TranslationEntity {
        return TranslationEntity(id!!, collectionId!!, language!!, name, description, extras)
    }
}
