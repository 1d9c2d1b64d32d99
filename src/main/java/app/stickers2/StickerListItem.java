package app.stickers2;

import androidx.annotation.NonNull;

import app.sticker.CustomSticker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * An entry of the sticker list: a sticker or the add sticker button.
 *
 * The add sticker button is part of the list to be updated dynamically
 */
public abstract class StickerListItem {
    /**
     * Used only by the subclasses' super(null) calls; the marker argument is ignored.
     */
    public StickerListItem(DefaultConstructorMarker marker) {
    }

    public StickerListItem() {
    }

    /**
     * The Add Sticker button of the recycler view
     */
    public static final class AddStickerButton extends StickerListItem {
        /**
         * Shared instance. AddStickerButton keeps Object identity equality, so diffing matches the
         * button across lists only while this INSTANCE is reused.
         */
        public static final StickerListItem.AddStickerButton INSTANCE = new StickerListItem.AddStickerButton();

        public AddStickerButton() {
            super(null);
        }
    }


    public static final class StickerItem extends StickerListItem {
        public final CustomSticker sticker;

        public StickerItem(@NonNull CustomSticker item) {
            super(null);
            // A null sticker is rejected with an exception before the field is assigned.
            Intrinsics.checkNotNullParameter(item, "item");

            this.sticker = item;
        }

        /**
         * Equality and hash depend only on the wrapped sticker, so two items wrapping equal
         * stickers count as the same list entry.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof StickerListItem.StickerItem)) {
                return false;
            }
            StickerListItem.StickerItem other = (StickerListItem.StickerItem) o;
            if (!Intrinsics.areEqual(sticker, other.sticker)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return sticker.hashCode();
        }

        @Override
        public String toString() {
            return "Item(item=" + sticker + ")";
        }
    }
}
