/*
 * Room relation result that pairs a collection row with the translation rows whose parentId equals
 * the collection's id, and maps both to a Collection2 without template previews.
 */
package com.quadatro.app.data.local.collection

import androidx.room.Embedded
import androidx.room.Relation
import app.model.Collection2
import com.quadatro.app.data.local.translation.TranslationEntity

/**
 * This relation gives no entity, so Room takes the joined table from the TranslationEntity element
 * type.
 */
data class CollectionWithTranslations(
    @Embedded val collection: CollectionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId",
    )
    var translations: List<TranslationEntity>?
) {

    /**
     * Maps the collection's fields and its translations, passing no templates; a null translations
     * list stays null.
     */
    fun asDomain(): Collection2 {
        return com.quadatro.app.data.local.collection2(
            id = collection.id,
            thumbnail = collection.thumbnail,
            codeName = collection.codeName,
            collectionType = collection.collectionType,
            analyticsId = collection.analyticsId,
            tags = collection.tags,
            isFromTemplate = collection.isFromTemplate,
            index = collection.index,
            translations = translations?.map { it.asDomain() }
        )
    }
}
