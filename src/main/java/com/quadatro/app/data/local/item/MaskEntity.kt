/*
 * Persisted mask data, mapped to the domain Mask.
 */
package com.quadatro.app.data.local.item

import app.editor.items.Mask

data class MaskEntity(
    var path: String?=null,
    var rect: ItemRect?=null
) {
    fun asDomain(): Mask {
        // A null rect passes through as null.
        return Mask(path, rect?.asDomain())
    }
}
