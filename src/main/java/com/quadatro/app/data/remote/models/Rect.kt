/*
 * Holds nullable float bounds that Mask converts into an ItemRect.
 */
package com.quadatro.app.data.remote.models

data class Rect(
    var x: Float? = null,
    var y: Float? = null,
    var width: Float? = null,
    var height: Float? = null
)
