// Stand-in for the GIPHY core SDK's com.giphy.sdk.core.models.Image (GIPHY SDK not served):
// one rendition of a media; gifUrl is a file: URI into the local store.
package com.giphy.sdk.core.models

data class Image(
    var gifUrl: String? = null,
    var width: Int = 0,
    var height: Int = 0
)
