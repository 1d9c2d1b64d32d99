/*
 * Holds one Long per data table, such as collections, colors or translations, each recording that
 * table's last modification timestamp.
 */
package com.quadatro.app.domain.model

data class TablesLastModificationTimestamp(
    val collections: Long,
    val colors: Long,
    val textures: Long,
    val configs: Long,
    val features: Long,
    val products: Long,
    val stickers: Long,
    val templates: Long,
    val translations: Long,
    val previews: Long
)
