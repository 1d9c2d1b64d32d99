/*
 * Maps AssetType to its ordinal integer for storage and back by indexing AssetType.values(); the
 * assets DAO uses it for the type column.
 */
package com.quadatro.app.data.local;

import com.quadatro.app.data.local.assets.AssetType;

public final class AssetTypeConverter {
    public final int assetTypeToInt(AssetType assetType) {
        return assetType.ordinal();
    }
    public final AssetType intToAssetType(int assetType) {
        return AssetType.values()[assetType];
    }
}
