package app.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Data class representing a color with its hexadecimal value and index.
 *
 * @property colorHex The hexadecimal representation of the color
 * @property index The index of this color
 */
public final class Color2 {
    public final String colorHex;
    public final int index;
    public Color2(String colorHex, int index) {
        Intrinsics.checkNotNullParameter(colorHex, "colorHex");
        this.colorHex = colorHex;
        this.index = index;
    }


    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Color2)) return false;

        Color2 that = (Color2) other;
        if (!Intrinsics.areEqual(this.colorHex, that.colorHex)) return false;
        if (this.index != that.index) return false;

        return true;
    }


    /**
     * Uses the same fields as equals. For example, colorHex "A" (hash 65) with index 2 gives 65 *
     * 31 + 2 = 2017.
     */
    public int hashCode() {
        int result = colorHex.hashCode();
        result = 31 * result + Integer.hashCode(index);
        return result;
    }


    /**
     * The printed label is "Color(", not the class name.
     */
    public final String toString() {
        return "Color(colorHex=" + colorHex + ", index=" + index + ")";
    }


}
