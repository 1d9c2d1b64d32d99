/*
 * Persisted sticker; its nullable fields have no defaults, so both must be passed explicitly.
 */
package com.quadatro.app.data.local.item

data class StickerEntity(
    var stickerUrl: String?,
    var slug: String?
)
