/*
 * Mutable record pairing an asset's key and type with its download flag.
 */
package com.quadatro.app.data.local.assets

data class AssetEntity(
    var assetId: AssetKey,
    var type: AssetType,
    var collectionCodeName: String,
    var isDownloaded: Boolean,
)
