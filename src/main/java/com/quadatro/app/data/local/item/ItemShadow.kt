/*
 * Optional shadow fields; on conversion a null color takes a fixed hex default, null offsets
 * become 0, and alpha, blur and spread pass through as they are.
 */
package com.quadatro.app.data.local.item

import app.editor.items.Shadow

data class ItemShadow(
    var color: String? = null,
    var alpha: Float? = null,

    var blur: Int? = null,
    var spread: Int? = null,
    var x: Int? = null,
    var y: Int? = null
) {
    fun asDomain() =
        shadow(color = color ?: "#000000", alpha = alpha, x = x ?: 0, y = y ?: 0, blur = blur, spread= spread)
}
