/*
 * Immutable description of a texture: its name, position, product type and premium flag, compared,
 * hashed and printed by value.
 */
package app.model;

import app.util.Hashing;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Texture2 {
    public final int index;
    public final boolean isPremium;
    public final String productType;
    public final String textureName;

    @Override // java.lang.Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Texture2)) {
            return false;
        }
        Texture2 that = (Texture2) other;
        return Intrinsics.areEqual(this.textureName, that.textureName) && this.index == that.index && Intrinsics.areEqual(this.productType, that.productType) && this.isPremium == that.isPremium;
    }

    @Override // java.lang.Object
    public int hashCode() {
        int result = (this.textureName.hashCode() * 31 + this.index) * 31;
        // textureName and index are folded in first, so for index 3 the intermediate value is
        // (nameHash*31 + 3)*31. The premium flag then adds 1 or 0 to the combined result.
        return Hashing.combine(this.productType, result, 31) + (this.isPremium ? 1 : 0);
    }

    public String toString() {
        return "Texture(textureName=" + this.textureName + ", index=" + this.index + ", productType=" + this.productType + ", isPremium=" + this.isPremium + ")";
    }

    /**
     * textureName and productType must be non-null. index is not range-checked.
     */
    public Texture2(String textureName, int index, String productType, boolean isPremium) {
        Intrinsics.checkNotNullParameter(textureName, "textureName");
        Intrinsics.checkNotNullParameter(productType, "productType");
        this.textureName = textureName;
        this.index = index;
        this.productType = productType;
        this.isPremium = isPremium;
    }

    // Bit 8 of mask makes isPremium fall back to false.
    public Texture2(String textureName, int index, String productType, boolean isPremium, int mask, DefaultConstructorMarker marker) {
        // isPremium is the 4th parameter, hence bit 1<<3 = 8. Mask 8 gives false even when true is
        // passed, while mask 0 keeps the passed value.
        this(textureName, index, productType, (mask & 8) != 0 ? false : isPremium);
    }
}
