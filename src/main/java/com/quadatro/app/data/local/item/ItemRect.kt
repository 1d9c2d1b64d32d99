/*
 * Stores an item's frame and copies x, y, width and height unchanged into the editor rectangle.
 */
package com.quadatro.app.data.local.item

import app.editor.items.Rect2 as Rect

data class ItemRect(
    var x: Float,
    var y: Float,
    var width: Float,
    var height: Float
) {
    fun asDomain() = Rect(x, y, width, height)
}
