// Stand-in for the GIPHY UI SDK's com.giphy.sdk.ui.views.GPHGridCallback (GIPHY SDK not served).
package com.giphy.sdk.ui.views

import com.giphy.sdk.core.models.Media

interface GPHGridCallback {
    fun contentDidUpdate(resultCount: Int)
    fun didSelectMedia(media: Media)
}
