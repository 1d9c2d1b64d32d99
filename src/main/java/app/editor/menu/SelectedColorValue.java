/*
 * An immutable pair of an optional colour and an optional texture name, compared by both fields.
 * The masked constructor follows Kotlin default arguments, so values built through it get an
 * empty-string texture unless one is passed.
 */
package app.editor.menu;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectedColorValue {
    public static final Companion Companion = new Companion();
    /**
     * Mask 3 gives a null colour and a texture of ""; the no-argument constructor builds an equal
     * value.
     */
    public static final SelectedColorValue DEFAULT = new SelectedColorValue(null, null, 3, null);
    public final Integer color;
    public final String texture;

    public static final class Companion {
    }

    public SelectedColorValue() {
        this(null, null, 3, null);
    }

    /** A colour and no texture. */
    public SelectedColorValue(Integer num) {
        // Leaves texture null, unlike the masked form, so a value built here with colour 5 does
        // not equal one built with mask 2 and colour 5.
        this(num, null);
    }

    public SelectedColorValue(Integer num, String str) {
        this.color = num;
        this.texture = str;
    }

    /**
     * Bit 1 of the mask replaces the colour with null and bit 2 replaces the texture with "". So
     * (c, x, 2) gives (c, "") and (null, name, 1) gives (null, name).
     */
    public SelectedColorValue(Integer num, String str, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? "" : str);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedColorValue)) {
            return false;
        }
        SelectedColorValue selectedColorValue = (SelectedColorValue) obj;
        if (!Intrinsics.areEqual((Object) this.color, (Object) selectedColorValue.color)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.texture, (Object) selectedColorValue.texture);
    }

    /**
     * Computes 31 times the colour hash plus the texture hash, with null counting as 0.
     */
    public final int hashCode() {
        Integer num = this.color;
        int i = 0;
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        String str = this.texture;
        if (str != null) {
            i = str.hashCode();
        }
        return hashCode + i;
    }

    public final String toString() {
        return "SelectedColorValue(color=" + this.color + ", texture=" + this.texture + ')';
    }
}
