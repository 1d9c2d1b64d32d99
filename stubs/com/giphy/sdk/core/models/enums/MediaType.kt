// Stand-in for the GIPHY core SDK's com.giphy.sdk.core.models.enums.MediaType (GIPHY SDK not served).
package com.giphy.sdk.core.models.enums

enum class MediaType {
    gif, sticker, text, emoji, video
}
