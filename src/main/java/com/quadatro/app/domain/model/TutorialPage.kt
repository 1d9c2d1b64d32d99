/*
 * Describes one tutorial page mapped from JSON, where the background color and title icon are the
 * only nullable fields.
 */
package com.quadatro.app.domain.model

import com.google.gson.annotations.SerializedName

data class TutorialPage(

    @SerializedName("background_color")
    val backgroundColor: String?,

    val image: String,

    val title: String,

    @SerializedName("title_icon")
    val titleIcon: String?,

    val subtitle: String,

    val index: Int
)
