package com.quadatro.app.data.local.config

import androidx.room.Entity
import androidx.room.PrimaryKey
import model.Config

/**
 * Keyed by id; content and type may be null.
 */
@Entity(tableName = "config")
data class ConfigEntity(
  @PrimaryKey var id: String,
  var content: String?,
  var type: String?,
) {
  fun asDomain() = Config(id, content, type)
}
