/*
 * Holds the Android update rules read from JSON keys, with a shared default instance that matches
 * the constructor defaults.
 */
package com.quadatro.app.domain.model

import com.google.gson.annotations.SerializedName

data class Updates(

    @SerializedName("last_urgent_update_v_code")
    val lastUrgentUpdateVCode: Int = Int.MAX_VALUE,

    @SerializedName("in_app_updater_enabled")
    val inAppUpdaterEnabled: Boolean = true
) {

    companion object {

        @JvmField
        val DEFAULT_UPDATES = Updates(
            lastUrgentUpdateVCode = Int.MAX_VALUE,
            inAppUpdaterEnabled = true
        )
    }
}
