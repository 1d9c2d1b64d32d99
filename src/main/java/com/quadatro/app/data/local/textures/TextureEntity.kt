/*
 * Holds a stored texture row and maps it to Texture2 by position, always passing false as the
 * fourth argument.
 */
package com.quadatro.app.data.local.textures

import app.model.Texture2

data class TextureEntity(
    var textureName: String,
    var index: Int,
    var productType: String
) {
    fun asDomain(): Texture2 {
        return Texture2(
            textureName,
            index,
            productType, false
        )
    }

}
