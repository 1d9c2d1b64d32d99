/*
 * Holds the size variants of one photo's image address and parcels them as seven strings in
 * declaration order, which createFromParcel must read back in exactly that order. The same pair
 * also runs inline inside UnsplashPhoto's parcel, writing to and reading from the shared Parcel.
 */
package com.quadatro.app.unsplash.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Image addresses of one photo in several sizes. `small` fills the grid cells; the download takes
 * the first non-null of medium, large, full, regular, raw.
 */
data class UnsplashUrls(
    val thumb: String?,
    val small: String,
    val medium: String?,
    val regular: String?,
    val large: String?,
    val full: String?,
    val raw: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(thumb)
        out.writeString(small)
        out.writeString(medium)
        out.writeString(regular)
        out.writeString(large)
        out.writeString(full)
        out.writeString(raw)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashUrls> = object : Parcelable.Creator<UnsplashUrls> {
            // small is the only required field, and a null read there throws, so only a parcel
            // written by writeToParcel is read back correctly.
            override fun createFromParcel(parcel: Parcel): UnsplashUrls = UnsplashUrls(
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<UnsplashUrls?> = arrayOfNulls(size)
        }
    }
}
