/*
 * Value type for a sticker, made of a non-null path and a non-null slug; equality, hash and text
 * form all use both fields.
 */
package app.sticker;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CustomSticker {

    @NotNull
    public final String path;

    @NotNull
    public final String slug;

    public CustomSticker(@NotNull String path, @NotNull String slug) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(slug, "slug");
        this.path = path;
        this.slug = slug;
    }

    /**
     * Returns true for the same instance; otherwise true only for another CustomSticker with equal
     * path and equal slug.
     */
    public boolean equals(@Nullable Object object) {
        if (this != object) {
            if (!(object instanceof CustomSticker)) {
                return false;
            }

            CustomSticker stickerPickerItem = (CustomSticker) object;
            if (!Intrinsics.areEqual(path, stickerPickerItem.path) || !Intrinsics.areEqual(slug, stickerPickerItem.slug)) {
                return false;
            }

            return true;
        } else {
            return true;
        }
    }


    /**
     * Example: hash = path.hashCode() * 31 + slug.hashCode(), so each of the two fields changes
     * the result.
     */
    public int hashCode() {
        int result = path.hashCode() * 31;
        return result + slug.hashCode();
    }


    @NotNull
    public String toString() {
        return "CustomSticker(path=" + path + ", slug=" + slug + ")";
    }

}
