/*
 * Kinds of asset; the assets table stores each constant's ordinal, FONT 0 and OVERLAY 1.
 */
package com.quadatro.app.data.local.assets;

public enum AssetType {
    FONT,
    OVERLAY
}
