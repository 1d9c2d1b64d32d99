/*
 * Carries a version string and its what's-new pages across Android Parcels. Writing stores the
 * version, then the page count, then each page through the page's own writeToParcel. The private
 * creator reads the same fields in the same order, rebuilding pages through WhatsNewPage.CREATOR.
 */
package com.quadatro.app.domain.model

import android.os.Parcel
import android.os.Parcelable

data class WhatsNew(
    val version: String,
    val pages: List<WhatsNewPage>
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WhatsNew> = WhatsNewCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version)
        // The count goes before the pages so the reader knows how many to read back.
        out.writeInt(pages.size)
        pages.forEach { it.writeToParcel(out, flags) }
    }

    private class WhatsNewCreator : Parcelable.Creator<WhatsNew> {

        override fun createFromParcel(parcel: Parcel): WhatsNew {
            val version = parcel.readString()
            val size = parcel.readInt()
            // The !! throws if the parcel holds a null string here, which can only happen if it
            // was not written by writeToParcel.
            return WhatsNew(version!!, mutableListOf<WhatsNewPage>().apply {
                for (i in 0 until size) {
                    add(WhatsNewPage.CREATOR.createFromParcel(parcel))
                }
            })
        }

        override fun newArray(size: Int): Array<WhatsNew?> = arrayOfNulls(size)

    }

}
