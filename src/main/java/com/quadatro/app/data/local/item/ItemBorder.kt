/*
 * Stores an optional border color and width, and passes both unchanged to the domain Border.
 */
package com.quadatro.app.data.local.item

import app.editor.items.Border

data class ItemBorder(
    var color: String? = null,
    var width: Float? = null,
) {

    fun asDomain(): Border {
        return border(
            width = width,
            color = color
        )
    }

}
