/*
 * Holds a stored translation row, whose title, description and extras may be null, and maps it to
 * Translation2.
 */
package com.quadatro.app.data.local.translation

import app.model.Translation2

data class TranslationEntity(
    val translationId: String,
    val collectionId: String,
    val language: String,
    val title: String?,
    val description: String?,
    val extras: String? = null,
) {
    fun asDomain(): Translation2 {
        // Arguments go by position in a different order from the fields (id, title, description,
        // language, collection, extras), so reordering either side silently swaps values.
        return Translation2(
            translationId,
            title,
            description,
            language,
            collectionId,
            extras
        )
    }
}
