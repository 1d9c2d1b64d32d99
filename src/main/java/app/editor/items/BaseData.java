/*
 * Mutable set of layout and style values that every editor item carries: a required Rect2, a
 * rotation, a clip flag, an optional mirror index, an alpha, and an optional border, corners and
 * shadow. equals, hashCode and toString cover all eight fields. Two routes build variants, and
 * both read a bitmask with the same bit per field. In the static copy, a set bit takes the field
 * from the source. In the marker constructor, a set bit replaces the argument with a default.
 */
package app.editor.items;

import java.util.Objects;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BaseData {
    /**
     * Must be non-null at construction, because hashCode dereferences it without a null test.
     */
    public Rect2 rect;
    public float rotation;
    public boolean clipToBounds;
    public Integer mirrorIndex;
    public float alpha;
    public Border border;
    public Corners corners;
    public Shadow shadow;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BaseData)) {
            return false;
        }
        BaseData baseData = (BaseData) obj;
        if (!Intrinsics.areEqual(this.rect, baseData.rect)) {
            return false;
        }
        // Float.compare, rather than ==, keeps equals consistent with floatToIntBits in hashCode:
        // NaN equals NaN, while 0.0f and -0.0f differ.
        if (Float.compare(this.rotation, baseData.rotation) != 0) {
            return false;
        }
        if (this.clipToBounds != baseData.clipToBounds) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mirrorIndex, baseData.mirrorIndex)) {
            return false;
        }
        if (Float.compare(this.alpha, baseData.alpha) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.border, baseData.border)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.corners, baseData.corners)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.shadow, baseData.shadow)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The chain follows field order with multiplier 31. Floats enter through floatToIntBits,
        // the boolean as 1 or 0, and null objects as 0.
        int hashCode = (Float.floatToIntBits(this.rotation) + (this.rect.hashCode() * 31)) * 31;
        boolean clip = this.clipToBounds;
        int clipHash = 0;
        if (clip) {
            clipHash = 1;
        }
        int withClip = (hashCode + clipHash) * 31;
        Integer mirror = this.mirrorIndex;
        int shadowHash = 0;
        int withAlpha = (Float.floatToIntBits(this.alpha) + ((withClip + (mirror == null ? 0 : mirror.hashCode())) * 31)) * 31;
        Border borderValue = this.border;
        int withBorder = (withAlpha + (borderValue == null ? 0 : borderValue.hashCode())) * 31;
        Corners cornersValue = this.corners;
        int withCorners = (withBorder + (cornersValue == null ? 0 : cornersValue.hashCode())) * 31;
        Shadow shadowValue = this.shadow;
        if (shadowValue != null) {
            shadowHash = shadowValue.hashCode();
        }
        return withCorners + shadowHash;
    }

    @Override
    public String toString() {
        Rect2 rectValue = this.rect;
        float rotationValue = this.rotation;
        boolean clipValue = this.clipToBounds;
        Integer mirror = this.mirrorIndex;
        float alphaValue = this.alpha;
        Border borderValue = this.border;
        Corners cornersValue = this.corners;
        Shadow shadowValue = this.shadow;
        StringBuilder sb = new StringBuilder();
        sb.append("BaseData(rect=");
        sb.append(rectValue);
        sb.append(", rotation=");
        sb.append(rotationValue);
        sb.append(", clipToBounds=");
        sb.append(clipValue);
        sb.append(", mirrorIndex=");
        sb.append(mirror);
        sb.append(", alpha=");
        sb.append(alphaValue);
        sb.append(", border=");
        sb.append(borderValue);
        sb.append(", corners=");
        sb.append(cornersValue);
        sb.append(", shadow=");
        sb.append(shadowValue);
        sb.append(")");
        return sb.toString();
    }

    public BaseData(Rect2 rect, float rotation, boolean clipToBounds, Integer mirrorIndex, float alpha, Border border, Corners corners, Shadow shadow) {
        Intrinsics.checkNotNullParameter(rect, "rect");
        this.rect = rect;
        this.rotation = rotation;
        this.clipToBounds = clipToBounds;
        this.mirrorIndex = mirrorIndex;
        this.alpha = alpha;
        this.border = border;
        this.corners = corners;
        this.shadow = shadow;
    }

    /**
     * A set mask bit takes that field from source: 1 rect, 2 rotation, 4 clipToBounds, 8
     * mirrorIndex, 16 alpha, 32 border, 64 corners, 128 shadow. For a clear bit, rect, rotation,
     * clipToBounds and alpha come from the arguments and the other fields become null. Example:
     * mask 3 keeps the source rect and rotation.
     */
    public static BaseData copy(BaseData source, Rect2 rect, float rotation, boolean clipToBounds, Integer mirrorIndex, float alpha, Border border, Corners corners, Shadow shadow, int mask) {
        Rect2 newRect;
        float newRotation;
        boolean newClipToBounds;
        Integer newMirrorIndex;
        float newAlpha;
        Border newBorder;
        Corners newCorners;
        Shadow newShadow;
        BaseData original = source;
        int flags = mask;
        if ((flags & 1) != 0) {
            Rect2 sourceRect = original.rect;
            // A new Rect2 is built from the source's x, y, width and height, so the result does
            // not share its rect object with source.
            newRect = new Rect2(sourceRect.x, sourceRect.y, sourceRect.width, sourceRect.height);
        } else {
            // A null rect passed here fails the non-null check just before construction.
            newRect = rect;
        }
        if ((flags & 2) != 0) {
            newRotation = original.rotation;
        } else {
            newRotation = rotation;
        }
        if ((flags & 4) != 0) {
            newClipToBounds = original.clipToBounds;
        } else {
            newClipToBounds = clipToBounds;
        }
        if ((flags & 8) != 0) {
            newMirrorIndex = original.mirrorIndex;
        } else {
            newMirrorIndex = null;
        }
        if ((flags & 16) != 0) {
            newAlpha = original.alpha;
        } else {
            newAlpha = alpha;
        }
        // When the bit is set but the source has no border, the result has none either. A present
        // border is rebuilt as a new Border with the same width and color.
        if ((flags & 32) == 0 || (newBorder = original.border) == null) {
            newBorder = null;
        } else {
            newBorder = new Border(newBorder.width, newBorder.color);
        }
        // Corners follow the same pattern, with all four corner values carried into a new Corners.
        if ((flags & 64) == 0 || (newCorners = original.corners) == null) {
            newCorners = null;
        } else {
            newCorners = new Corners(newCorners.topLeft, newCorners.topRight, newCorners.bottomLeft, newCorners.bottomRight);
        }
        // Shadow follows the same pattern. Its color must be non-null or the check below throws;
        // its alpha, blur and spread may be null.
        if ((flags & 128) == 0 || (newShadow = original.shadow) == null) {
            newShadow = null;
        } else {
            String shadowColor = newShadow.color;
            Float shadowAlpha = newShadow.alpha;
            int shadowX = newShadow.x;
            int shadowY = newShadow.y;
            Integer shadowBlur = newShadow.blur;
            Integer shadowSpread = newShadow.spread;
            Intrinsics.checkNotNullParameter(shadowColor, "color");
            newShadow = new Shadow(shadowColor, shadowAlpha, shadowX, shadowY, shadowBlur, shadowSpread);
        }
        Objects.requireNonNull(source);
        // newRect can be null only when bit 1 is clear and a null rect argument was passed, and
        // then this check throws.
        Intrinsics.checkNotNullParameter(newRect, "rect");
        return new BaseData(newRect, newRotation, newClipToBounds, newMirrorIndex, newAlpha, newBorder, newCorners, newShadow);
    }

    /** The name the item copies call {@link #copy}: the same mask rules. */
    public static BaseData copyWithDefaults(BaseData source, Rect2 rect, float rotation, boolean clipToBounds, Integer mirrorIndex, float alpha, Border border, Corners corners, Shadow shadow, int mask) {
        return copy(source, rect, rotation, clipToBounds, mirrorIndex, alpha, border, corners, shadow, mask);
    }

    /**
     * For each set bit, a default replaces the argument: 2 gives rotation 0, 4 gives clipToBounds
     * false, 8 gives mirrorIndex null, 16 gives alpha 1, and 32, 64 and 128 give a null border,
     * corners and shadow. Bit 1 is never read, so rect always comes from the argument and must be
     * non-null. Example: mask 18 sets bits 2 and 16, giving rotation 0 and alpha 1, while the
     * other fields keep their arguments.
     */
    public BaseData(Rect2 rect, float rotation, boolean clipToBounds, Integer mirrorIndex, float alpha, Border border, Corners corners, Shadow shadow, int mask, DefaultConstructorMarker marker) {
        this(rect, (mask & 2) != 0 ? 0.0f : rotation, (mask & 4) != 0 ? false : clipToBounds, (mask & 8) != 0 ? null : mirrorIndex, (mask & 16) != 0 ? 1.0f : alpha, (mask & 32) != 0 ? null : border, (mask & 64) != 0 ? null : corners, (mask & 128) != 0 ? null : shadow);
    }
}
