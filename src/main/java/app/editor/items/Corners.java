/*
 * Four nullable Float values, one per corner, used as BaseData's corners. equals, hashCode and
 * toString treat all four fields the same way, and null is allowed in each.
 */
package app.editor.items;

import kotlin.jvm.internal.Intrinsics;

public final class Corners {
    public Float topLeft;
    public Float topRight;
    public Float bottomLeft;
    public Float bottomRight;

    public Corners(Float topLeft, Float topRight, Float bottomLeft, Float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Corners)) {
            return false;
        }
        Corners corners = (Corners) obj;
        // Each field is compared with areEqual: null matches only null, and Float.equals compares
        // bit patterns, so 0.0f and -0.0f differ.
        if (!Intrinsics.areEqual(this.topLeft, corners.topLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.topRight, corners.topRight)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomLeft, corners.bottomLeft)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bottomRight, corners.bottomRight)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Float topLeftValue = this.topLeft;
        int bottomRightHash = 0;
        // The chain expands to h(topLeft)*29791 + h(topRight)*961 + h(bottomLeft)*31 +
        // h(bottomRight), where h of null is 0. For example, with only bottomRight set, the result
        // is just its own hash.
        int hashCode = (topLeftValue == null ? 0 : topLeftValue.hashCode()) * 31;
        Float topRightValue = this.topRight;
        int withTopRight = (hashCode + (topRightValue == null ? 0 : topRightValue.hashCode())) * 31;
        Float bottomLeftValue = this.bottomLeft;
        int withBottomLeft = (withTopRight + (bottomLeftValue == null ? 0 : bottomLeftValue.hashCode())) * 31;
        Float bottomRightValue = this.bottomRight;
        if (bottomRightValue != null) {
            bottomRightHash = bottomRightValue.hashCode();
        }
        return withBottomLeft + bottomRightHash;
    }

    @Override
    public String toString() {
        return "Corners(topLeft=" + this.topLeft + ", topRight=" + this.topRight + ", bottomLeft=" + this.bottomLeft + ", bottomRight=" + this.bottomRight + ")";
    }
}
