/*
 * Nullable width and color pair used as BaseData's border, with equals, hashCode and toString over
 * both fields.
 */
package app.editor.items;

import kotlin.jvm.internal.Intrinsics;

public final class Border {
    public Float width;
    public String color;

    public Border(Float width, String color) {
        this.width = width;
        this.color = color;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Border)) {
            return false;
        }
        Border border = (Border) obj;
        // areEqual treats two null widths, or two null colors, as equal.
        if (!Intrinsics.areEqual(this.width, border.width)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.color, border.color)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Float widthValue = this.width;
        int colorHash = 0;
        // The hash is width's hash times 31 plus color's hash, each taken as 0 when null, so a
        // Border with both fields null hashes to 0.
        int hashCode = (widthValue == null ? 0 : widthValue.hashCode()) * 31;
        String colorValue = this.color;
        if (colorValue != null) {
            colorHash = colorValue.hashCode();
        }
        return hashCode + colorHash;
    }

    @Override
    public String toString() {
        return "Border(width=" + this.width + ", color=" + this.color + ")";
    }
}
