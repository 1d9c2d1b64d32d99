/*
 * Value type pairing a required collection name with an optional Sticker; equality, hashing and
 * text form all treat a null sticker as a normal value.
 */
package app.sticker;

import app.model.Sticker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProprietarySticker {

    @NotNull
    public final String collectionName;

    @Nullable
    public final Sticker sticker;


    /**
     * Only collectionName is null-checked; sticker may be null.
     */
    public ProprietarySticker(@NotNull String collectionName, @Nullable Sticker sticker) {
        Intrinsics.checkNotNullParameter(collectionName, "collectionName");
        this.collectionName = collectionName;
        this.sticker = sticker;
    }


    // Default-argument constructor: bit 2 of the mask leaves the sticker null
    public ProprietarySticker(String collectionName, Sticker sticker, int mask, DefaultConstructorMarker marker) {
        // Example: mask 2 yields ProprietarySticker(name, null) whatever sticker was passed; mask
        // 0 keeps the passed sticker.
        this(collectionName, (mask & 2) != 0 ? null : sticker);
    }

    /**
     * Two instances with equal names and both stickers null compare equal; a null sticker never
     * equals a non-null one.
     */
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (!(object instanceof ProprietarySticker)) {
                return false;
            }

            ProprietarySticker stickerCollection = (ProprietarySticker) object;
            if (!Intrinsics.areEqual(collectionName, stickerCollection.collectionName) || !Intrinsics.areEqual(sticker, stickerCollection.sticker)) {
                return false;
            }

            return true;
        } else {
            return true;
        }
    }


    /**
     * A null sticker adds 0, so the hash is then collectionName.hashCode() * 31; otherwise the
     * sticker's hash is added.
     */
    public int hashCode() {
        int result = collectionName.hashCode() * 31;
        return result + (sticker == null ? 0 : sticker.hashCode());
    }


    /**
     * A null sticker is printed as the text null.
     */
    @NotNull
    public String toString() {
        return "ProprietarySticker(collectionName=" + collectionName + ", sticker=" + sticker + ")";
    }
}
