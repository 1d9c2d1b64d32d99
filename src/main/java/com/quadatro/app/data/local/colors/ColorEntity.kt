/*
 * Room row for the colorHistory table, keyed by hex string, which asDomain maps to Color2 with its
 * index.
 */
package com.quadatro.app.data.local.colors

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.Color2

@Entity(tableName = "colorHistory")
data class ColorEntity(
  @PrimaryKey var colorHex: String,
  var index: Int
) {
  fun asDomain() = Color2(colorHex, index)
}
