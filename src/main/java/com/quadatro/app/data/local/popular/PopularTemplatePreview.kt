/*
 * Room relation result that pairs a popular-template row with the preview row whose id equals its
 * templateId, then maps both into the domain model.
 */
package com.quadatro.app.data.local.popular

import androidx.room.Embedded
import androidx.room.Relation
import app.model.PopularTemplate
import com.quadatro.app.data.local.template_preview.TemplatePreviewEntity

data class PopularTemplatePreview(
    @Embedded
    val popularTemplateEntity: PopularTemplateEntity,
    @Relation(
        entity = TemplatePreviewEntity::class,
        parentColumn = "templateId",
        entityColumn = "id"
    )
    val templatePreview: TemplatePreviewEntity?
) {
    /**
     * Collection id and preview image stay null when no preview row matches, which includes a null
     * templateId.
     */
    fun asDomain(): PopularTemplate = com.quadatro.app.data.local.popularTemplate(
        templateId = popularTemplateEntity.templateId,
        collectionId = templatePreview?.collectionId,
        previewImage = templatePreview?.previewImage
    )

}
