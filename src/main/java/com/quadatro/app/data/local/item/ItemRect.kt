package com.quadatro.app.data.local.item

import app.editor.items.Rect2

data class ItemRect(
    var x: Float,
    var y: Float,
    var width: Float,
    var height: Float
) {
    /**
     * Copies values unchanged, with no clamping of negative sizes.
     */
    fun asDomain(): Rect2 = rect2(x = x, y = y, width = width, height = height)
}
