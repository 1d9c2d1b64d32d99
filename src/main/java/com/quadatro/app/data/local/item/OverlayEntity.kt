/*
 * Persisted overlay holding only an optional file path, defaulting to null.
 */
package com.quadatro.app.data.local.item

data class OverlayEntity(
    var overlayPath: String?=null
)
