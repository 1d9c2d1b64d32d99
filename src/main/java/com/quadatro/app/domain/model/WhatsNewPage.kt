/*
 * Parcels one what's-new page: its index, image and translations. Fields are written as index,
 * image, translation count, then each translation, and the creator reads them back in exactly that
 * order. Any change to one side must be mirrored in the other, or later reads shift onto the wrong
 * values.
 */
package com.quadatro.app.domain.model

import android.os.Parcel
import android.os.Parcelable

data class WhatsNewPage(
    val index: Int,
    val image: String,
    val translations: List<WhatsNewTranslation>
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<WhatsNewPage> = WhatsNewPageCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
        out.writeString(image)
        // The translation count is written first so the reader can size its loop.
        out.writeInt(translations.size)
        translations.forEach { it.writeToParcel(out, flags) }
    }

    private class WhatsNewPageCreator : Parcelable.Creator<WhatsNewPage> {

        override fun createFromParcel(parcel: Parcel): WhatsNewPage =
            WhatsNewPage(
                index = parcel.readInt(),
                image = parcel.readString()!!,
                translations = mutableListOf<WhatsNewTranslation>().apply {
                    // The range end is evaluated once, so readInt consumes the count before any
                    // translation is read; a count of 0 yields an empty list.
                    for (i in 0 until parcel.readInt()) {
                        // Reads three strings per translation and passes them to the constructor
                        // in reading order, so this must match what
                        // WhatsNewTranslation.writeToParcel writes.
                        add(WhatsNewTranslation(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!))
                    }
                }
            )

        override fun newArray(size: Int): Array<WhatsNewPage?> = arrayOfNulls(size)

    }

}
