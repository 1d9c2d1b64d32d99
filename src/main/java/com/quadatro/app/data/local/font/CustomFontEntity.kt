/*
 * Room row for the customFont table, keyed by the font file path, which a unique index also
 * covers.
 */
package com.quadatro.app.data.local.font

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import app.editor.items.Font

@Entity(
  tableName = "customFont",
  indices = [Index(value = ["filePath"], unique = true)],
)
data class CustomFontEntity(
  @PrimaryKey
  val filePath: String,
  val displayName: String,
  val fileName: String
) {
  /**
   * Arguments are passed by position in Font's constructor order, and the trailing false is the
   * same for every row.
   */
  fun asDomain() = Font(
    filePath,
    displayName,
    fileName, false
  )
}
