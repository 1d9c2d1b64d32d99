/*
 * Holds an Unsplash user profile and flattens it into a Parcel so it can pass between Android
 * components. writeToParcel writes each field in a fixed order, and CREATOR reads them back in
 * that exact order. Any field that is added, removed or reordered must change in both places.
 */
package com.quadatro.app.unsplash.data.model

import android.os.Parcel
import android.os.Parcelable

data class UnsplashUser(
    val id: String,
    val username: String,
    val name: String,
    val portfolio_url: String?,
    val bio: String?,
    val location: String?,
    val total_likes: Int,
    val total_photos: Int,
    val total_collection: Int,
    val profile_image: UnsplashUrls,
    val links: UnsplashLinks
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(username)
        out.writeString(name)
        out.writeString(portfolio_url)
        out.writeString(bio)
        out.writeString(location)
        out.writeInt(total_likes)
        out.writeInt(total_photos)
        out.writeInt(total_collection)
        // Nested objects are written inline with no type info, so the reader must call their
        // CREATORs directly at this same position.
        profile_image.writeToParcel(out, flags)
        links.writeToParcel(out, flags)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android's Parcel lookup finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashUser> = object : Parcelable.Creator<UnsplashUser> {
            override fun createFromParcel(parcel: Parcel): UnsplashUser {
                // The first three reads use !! and throw if a null was written for id, username or
                // name.
                return UnsplashUser(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    UnsplashUrls.CREATOR.createFromParcel(parcel),
                    UnsplashLinks.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<UnsplashUser?> = arrayOfNulls(size)
        }

    }
}
