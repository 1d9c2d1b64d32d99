/*
 * Pairs a TemplateEntity with every ItemEntity whose templateId equals the template's id, as Room
 * loads them for TemplateDao's @Transaction queries. The pair then maps to one domain Template.
 */
package com.quadatro.app.data.local.template

import androidx.room.Embedded
import androidx.room.Relation
import com.quadatro.app.data.local.item.ItemEntity
import app.model.Template

data class TemplateWithItems(
    @Embedded val template: TemplateEntity,
    @Relation(
        parentColumn = "id",
        entityColumn = "templateId",
    )
    val items: List<ItemEntity>,
) {
    /**
     * Copies the template fields by name and converts each item with its own asDomain, keeping the
     * order Room returned, into a mutable list.
     */
    fun asDomain(): Template {
        return Template(
            id = template.id,
            collectionId = template.collectionId,
            name = template.name,
            orderIndex = template.orderIndex,
            tags = template.tags,
            analyticsId = template.analyticsId,
            items = items.map { it.asDomain() }.toMutableList(),
            updatedAt = template.updatedAt,
        )
    }
}
