/*
 * Holds one Firestore item record: its type and index, shared base data read from the base_data
 * key, and nullable per-kind payloads.
 */
package com.quadatro.app.data.remote.models

import com.google.firebase.firestore.PropertyName

data class Item(
    var type: String? = null,
    var index: Int? = null,
    @get:PropertyName("base_data") @set:PropertyName("base_data") var baseData: ItemBaseData? = null,
    var background: Background? = null,
    var sticker: Sticker? = null,
    var text: Text? = null,
    var media: Media? = null,
    var overlay: Overlay? = null,
)
