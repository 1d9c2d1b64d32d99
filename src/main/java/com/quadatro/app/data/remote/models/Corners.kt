/*
 * Holds four optional Float corner values, each null by default.
 */
package com.quadatro.app.data.remote.models

data class Corners(
    var rt:Float?=null,
    var lt:Float?=null,
    var lb:Float?=null,
    var rb: Float?=null,
)
