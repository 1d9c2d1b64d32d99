/*
 * Holds shadow settings, and every field may be left null.
 */
package com.quadatro.app.data.remote.models

data class Shadow(
  var x: Int? = null,
  var y: Int? = null,
  var color: String? = null,
  var alpha: Float? = null,
  var blur: Int? = null,
  var spread: Int? = null
)
