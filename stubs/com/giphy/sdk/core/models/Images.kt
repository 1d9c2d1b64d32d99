// Stand-in for the GIPHY core SDK's com.giphy.sdk.core.models.Images (GIPHY SDK not served).
package com.giphy.sdk.core.models

data class Images(
    var original: Image? = null,
    var downsized: Image? = null
)
