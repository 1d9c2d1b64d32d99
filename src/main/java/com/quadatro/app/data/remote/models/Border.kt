/*
 * Holds an optional border width and color, both null by default.
 */
package com.quadatro.app.data.remote.models

data class Border(
    var width: Float?=null,
    var color: String?=null,
)
