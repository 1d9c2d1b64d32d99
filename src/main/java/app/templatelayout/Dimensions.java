/*
 * Holds an immutable width and height pair as floats, used both as an aspect ratio and as a pixel
 * size, and compares by value.
 */
package app.templatelayout;

import kotlin.jvm.internal.Intrinsics;

public final class Dimensions {
    public final float height;
    public final float width;

    public Dimensions(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dimensions)) {
            return false;
        }
        Dimensions dimensions = (Dimensions) obj;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which agrees
        // with the bit-based hashCode.
        if (Float.compare(this.width, dimensions.width) != 0 || Float.compare(this.height, dimensions.height) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(this.height) + (Float.floatToIntBits(this.width) * 31);
    }

    @Override
    public String toString() {
        return "Dimensions(width=" + this.width + ", height=" + this.height + ")";
    }
}
