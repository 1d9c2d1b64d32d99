/*
 * Identifies an asset by resource id and name; equality compares both.
 */
package com.quadatro.app.data.local.assets

data class AssetKey(
    var resourceId: String,
    var name: String
)
