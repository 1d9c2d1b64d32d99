/*
 * Holds two optional string lists, fonts and images, each null by default.
 */
package com.quadatro.app.data.remote.models

data class Assets (
    var fonts: List<String>? = null,
    var images: List<String>?=null,
)
