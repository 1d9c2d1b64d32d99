/*
 * Parcelable value pairing a language with the title and description text for it.
 */
package com.quadatro.app.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WhatsNewTranslation(
    val language: String,
    val title: String,
    val description: String
): Parcelable
