/*
 * Holds a stored template preview row and turns it into the TemplatePreview2 domain model through
 * a factory function, passing fields by name.
 */
package com.quadatro.app.data.local.template_preview

import app.model.TemplatePreview2

data class TemplatePreviewEntity(
    var id: String,
    var templateId: String,
    var previewImage: String,
    var previewImageHd: String,
    var collectionId: String,
    var orderIndex: Int,
    var tags: List<String>,
) {
    fun asDomain(): TemplatePreview2 {
        // The label key is built from the order index, so orderIndex 3 yields "Template 3"; the
        // other fields pass through unchanged.
        return com.quadatro.app.data.local.templatePreview2(
            templateId = templateId,
            collectionId = collectionId,
            previewImage = previewImage,
            previewImageHd = previewImageHd,
            labelKey = "Template $orderIndex",
            orderIndex = orderIndex,
            tags = tags
        )
    }
}
