/*
 * Room row for the config table keyed by id; asDomain copies the id and the nullable content and
 * type columns into Config2.
 */
package com.quadatro.app.data.local.config

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.model.Config2

@Entity(tableName = "config")
data class ConfigEntity(
  @PrimaryKey var id: String,
  var content: String?,
  var type: String?,
) {
  fun asDomain() = Config2(id, content, type)
}
