package com.quadatro.app.unsplash.data.model

import android.os.Parcel
import android.os.Parcelable

/** One photo of the photo-search service, as the list and search endpoints return it. */
data class UnsplashPhoto(
    val id: String,
    val created_at: String?,
    val width: Int,
    val height: Int,
    val color: String?,
    val likes: Int,
    val description: String?,
    val urls: UnsplashUrls,
    val links: UnsplashLinks,
    val user: UnsplashUser?
) : Parcelable {
    override fun describeContents(): Int = 0

    // Nested objects are written inline, as UnsplashUser does, and read back through their CREATORs.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(created_at)
        out.writeInt(width)
        out.writeInt(height)
        out.writeString(color)
        out.writeInt(likes)
        out.writeString(description)
        urls.writeToParcel(out, flags)
        links.writeToParcel(out, flags)
        out.writeInt(if (user != null) 1 else 0)
        user?.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UnsplashPhoto> = object : Parcelable.Creator<UnsplashPhoto> {
            override fun createFromParcel(parcel: Parcel): UnsplashPhoto = UnsplashPhoto(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                UnsplashUrls.CREATOR.createFromParcel(parcel),
                UnsplashLinks.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 1) UnsplashUser.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size: Int): Array<UnsplashPhoto?> = arrayOfNulls(size)
        }
    }
}

/** Body of the search endpoint: the matching photos of one page and the totals. */
data class UnsplashSearchResult(
    val total: Int,
    val total_pages: Int,
    val results: List<UnsplashPhoto>
)
