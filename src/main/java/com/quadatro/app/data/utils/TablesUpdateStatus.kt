/*
 * Records, one flag per table, which local tables need refreshing, and derives whether any refresh
 * is pending at all.
 */
package com.quadatro.app.data.utils

data class TablesUpdateStatus(
    val shouldUpdateCollections: Boolean,
    val shouldUpdateColors: Boolean,
    val shouldUpdateTextures: Boolean,
    val shouldUpdateConfigs: Boolean,
    val shouldUpdateFeatures: Boolean,
    val shouldUpdateProducts: Boolean,
    val shouldUpdateStickers: Boolean,
    val shouldUpdateTranslations: Boolean,
) {
    /**
     * TablesUpdateStatus(true) marks all eight tables for update; TablesUpdateStatus(false) marks
     * none, so isSomethingToSync is false.
     */
    constructor(shouldUpdateAll: Boolean) : this(
        shouldUpdateCollections = shouldUpdateAll,
        shouldUpdateColors = shouldUpdateAll,
        shouldUpdateTextures = shouldUpdateAll,
        shouldUpdateConfigs = shouldUpdateAll,
        shouldUpdateFeatures = shouldUpdateAll,
        shouldUpdateProducts = shouldUpdateAll,
        shouldUpdateStickers = shouldUpdateAll,
        shouldUpdateTranslations = shouldUpdateAll
    )

    /**
     * Computed once at construction; since every flag is a val, it cannot drift from the flags
     * afterwards.
     */
    val isSomethingToSync =
        shouldUpdateCollections || shouldUpdateColors || shouldUpdateTextures || shouldUpdateConfigs || shouldUpdateFeatures || shouldUpdateProducts || shouldUpdateStickers || shouldUpdateTranslations
}
