// Stand-in for the GIPHY UI SDK's com.giphy.sdk.ui.pagination.GPHContent (GIPHY SDK not served):
// what a GiphyGridView lists - the trending set of a media type, or a search in it.
package com.giphy.sdk.ui.pagination

import com.giphy.sdk.core.models.enums.MediaType

class GPHContent private constructor(
    val mediaType: MediaType,
    val searchQuery: String?
) {
    companion object {
        val trendingGifs: GPHContent get() = GPHContent(MediaType.gif, null)
        val trendingStickers: GPHContent get() = GPHContent(MediaType.sticker, null)
        val trendingText: GPHContent get() = GPHContent(MediaType.text, null)
        val emoji: GPHContent get() = GPHContent(MediaType.emoji, null)

        fun trending(mediaType: MediaType): GPHContent = GPHContent(mediaType, null)

        fun searchQuery(search: String, mediaType: MediaType = MediaType.gif): GPHContent =
            GPHContent(mediaType, search)
    }
}
