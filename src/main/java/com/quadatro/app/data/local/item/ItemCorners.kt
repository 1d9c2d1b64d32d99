/*
 * Stores four optional corner values and maps them into a domain Corners.
 */
package com.quadatro.app.data.local.item

import app.editor.items.Corners

data class ItemCorners(
    var topLeft: Float? = null,
    var topRight: Float? = null,
    var bottomLeft: Float? = null,
    var bottomRight: Float? = null,
) {

    fun asDomain(): Corners {
        // These arguments are positional, so their order must match the order of the Corners
        // parameters.
        return Corners(
            topLeft,
            topRight,
            bottomLeft,
            bottomRight,
        )
    }

}
