// Stand-in for the GIPHY core SDK's com.giphy.sdk.core.models.Media (GIPHY SDK not served):
// one entry of the local media set (<store>/giphy/media.json).
package com.giphy.sdk.core.models

import com.giphy.sdk.core.models.enums.MediaType

data class Media(
    val id: String,
    val slug: String,
    val title: String? = null,
    val type: MediaType? = null,
    val images: Images = Images(),
    val tags: List<String> = emptyList()
)
