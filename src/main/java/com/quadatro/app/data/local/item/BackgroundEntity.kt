/*
 * Stores an optional background color string and image name, both null by default.
 */
package com.quadatro.app.data.local.item

data class BackgroundEntity(
    var color: String? = null,
    var imageName: String? = null,
)
