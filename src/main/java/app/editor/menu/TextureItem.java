/*
 * One texture entry with its name, a premium flag and a mutable selection flag, compared and
 * hashed on all three.
 */
package app.editor.menu;

import kotlin.jvm.internal.Intrinsics;

public final class TextureItem {
    /**
     * This field is mutable and part of equals and hashCode, so changing it while the item sits in
     * a hash-based collection changes its hash and equality.
     */
    public boolean isSelected;
    public final boolean isPremium;
    public final String textureName;

    public TextureItem(String str, boolean z, boolean z2) {
        Intrinsics.checkNotNullParameter(str, "textureName");
        this.textureName = str;
        this.isPremium = z;
        this.isSelected = z2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextureItem)) {
            return false;
        }
        TextureItem textureItem = (TextureItem) obj;
        if (!Intrinsics.areEqual((Object) this.textureName, (Object) textureItem.textureName)) {
            return false;
        }
        if (this.isPremium != textureItem.isPremium) {
            return false;
        }
        return this.isSelected == textureItem.isSelected;
    }

    /**
     * Each flag adds 1 or 0. For example, ("a", true, false) gives (97 * 31 + 1) * 31 + 0 = 93248.
     */
    public final int hashCode() {
        int hashCode = this.textureName.hashCode() * 31;
        int i = 1;
        boolean z = this.isPremium;
        if (z) {
            z = true;
        }
        int i2 = (hashCode + (z ? 1 : 0)) * 31;
        boolean z2 = this.isSelected;
        if (!z2) {
            i = z2 ? 1 : 0;
        }
        return i2 + i;
    }

    public final String toString() {
        return "TextureItem(textureName=" + this.textureName + ", isPremium=" + this.isPremium + ", isSelected=" + this.isSelected + ')';
    }
}
