/*
 * Carries four optional link strings of a photo or user and parcels them as four strings in field
 * order. createFromParcel reads them back in that same order, so the writes and the reads must
 * change together.
 */
package com.quadatro.app.unsplash.data.model

import android.os.Parcel
import android.os.Parcelable

/** Links of a photo or a user: the API resource, the web page and the download endpoint. */
data class UnsplashLinks(
    val self: String?,
    val html: String?,
    val download: String?,
    val download_location: String?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(self)
        out.writeString(html)
        out.writeString(download)
        out.writeString(download_location)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * expects it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashLinks> = object : Parcelable.Creator<UnsplashLinks> {
            override fun createFromParcel(parcel: Parcel): UnsplashLinks = UnsplashLinks(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<UnsplashLinks?> = arrayOfNulls(size)
        }
    }
}
