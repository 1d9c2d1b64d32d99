/*
 * Room row for a sticker that keeps its tags as a list, and asDomain turns that row into the
 * domain Sticker model.
 */
package com.quadatro.app.data.local.stickers

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.Sticker

@Entity
data class StickerDataEntity(
    @PrimaryKey var id: String,
    var stickerName: String,
    var slug: String,
    var collectionId: String?,
    var tags: List<String>,
) {
    /**
     * Tags are joined with commas into one string, e.g. ["cute", "cat"] becomes "cute,cat"; the
     * last three Sticker arguments are passed as null.
     */
    fun asDomain(): Sticker {
        return Sticker(
            id,
            stickerName,
            slug,
            collectionId,
            tags.joinToString(","),
            null, null, null
        )
    }
}
