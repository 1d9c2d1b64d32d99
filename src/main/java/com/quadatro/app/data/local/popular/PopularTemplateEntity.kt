/*
 * Room row for the popular_templates table, holding its own key and an optional template id.
 */
package com.quadatro.app.data.local.popular

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "popular_templates")
data class PopularTemplateEntity(
    @PrimaryKey
    var id: String,

    var templateId: String? = null,

)
