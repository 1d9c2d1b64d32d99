/*
 * Room relation result that loads one collection row together with its template previews, matched
 * on collectionId, and its translations, matched on parentId, both joined against the collection's
 * id. asDomain merges the three into a single Collection2 that carries the nested templates and
 * translations.
 */
package com.quadatro.app.data.local.collection

import androidx.room.Embedded
import androidx.room.Relation
import app.model.Collection2
import com.quadatro.app.data.local.template_preview.TemplatePreviewEntity
import com.quadatro.app.data.local.translation.TranslationEntity

/**
 * Both relation lists are filled by Room from separate queries keyed on the embedded collection's
 * id column.
 */
data class CollectionWithPreviewsAndTranslations(
    @Embedded val collection: CollectionEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "collectionId",
        entity = TemplatePreviewEntity::class
    )
    var templatesPreviews: List<TemplatePreviewEntity>,
    @Relation(
        parentColumn = "id",
        entityColumn = "parentId",
        entity = TranslationEntity::class
    )
    var translations: List<TranslationEntity>?
){
    /**
     * Previews are mapped, then sorted ascending by orderIndex, so previews with orderIndex 2, 0,
     * 1 end up 0, 1, 2; sortedBy is stable, so equal indexes keep their loaded order. A null
     * translations list stays null instead of becoming empty.
     */
    fun asDomain() : Collection2{
        return com.quadatro.app.data.local.collection2(
            id = collection.id,
            thumbnail = collection.thumbnail,
            codeName = collection.codeName,
            collectionType = collection.collectionType,
            analyticsId = collection.analyticsId,
            tags = collection.tags,
            isFromTemplate = collection.isFromTemplate,
            index = collection.index,
            templates = templatesPreviews.map { it.asDomain() }.sortedBy { it.orderIndex },
            translations = translations?.map { it.asDomain() }
        )
    }
}
