/*
 * Holds two color strings that Gson maps from the JSON keys first_color and second_color, with a
 * private default pair in hex form.
 */
package com.quadatro.app.domain.model

import com.google.gson.annotations.SerializedName

data class AppColors(

    @SerializedName("first_color")
    var firstColor: String,

    @SerializedName("second_color")
    var secondColor: String
) {

    companion object {

        private val DEFAULT_COLORS = AppColors(
            firstColor = "#A9ECCF",
            secondColor = "#E0D662"
        )
    }
}
