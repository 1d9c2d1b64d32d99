// Stand-in for the GIPHY UI SDK's com.giphy.sdk.ui.Giphy (GIPHY SDK not served): configure() only
// keeps the key; the media come from the local store, nothing goes on the network.
package com.giphy.sdk.ui

import android.content.Context

object Giphy {
    var apiKey: String? = null
        private set

    @JvmStatic
    @JvmOverloads
    fun configure(context: Context, apiKey: String, verificationMode: Boolean = false) {
        this.apiKey = apiKey
    }
}
