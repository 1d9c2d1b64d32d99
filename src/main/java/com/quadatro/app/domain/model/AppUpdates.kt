/*
 * Wraps the Android update settings in a field named android.
 */
package com.quadatro.app.domain.model

data class AppUpdates(
    val android: Updates
)
