/*
 * Pair of a nullable path and a nullable Rect2, with equals, hashCode and toString over both
 * fields.
 */
package app.editor.items;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Mask {
    public String path;
    public Rect2 rect;

    public Mask() {
        // Mask value 3 sets both bits, so the marker constructor yields a null path and a null
        // rect.
        this(null, null, 3, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mask)) {
            return false;
        }
        Mask mask = (Mask) obj;
        if (!Intrinsics.areEqual(this.path, mask.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rect, mask.rect)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String pathValue = this.path;
        int rectHash = 0;
        // The hash is path's hash times 31 plus rect's hash, each taken as 0 when null, so a Mask
        // with both fields null hashes to 0.
        int hashCode = (pathValue == null ? 0 : pathValue.hashCode()) * 31;
        Rect2 rectValue = this.rect;
        if (rectValue != null) {
            rectHash = rectValue.hashCode();
        }
        return hashCode + rectHash;
    }

    @Override
    public String toString() {
        return "Mask(path=" + this.path + ", rect=" + this.rect + ")";
    }

    public Mask(String path, Rect2 rect) {
        this.path = path;
        this.rect = rect;
    }

    public Mask(String path, Rect2 rect, int mask, DefaultConstructorMarker marker) {
        // Bit 1 forces path to null and bit 2 forces rect to null, whatever the arguments are.
        this((mask & 1) != 0 ? null : path, (mask & 2) != 0 ? null : rect);
    }
}
