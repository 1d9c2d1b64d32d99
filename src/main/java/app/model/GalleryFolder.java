/*
 * Groups gallery files under a folder name with a selection flag. It is a value object whose
 * equals, hashCode and toString cover name, isChecked and the file list. The list is stored as
 * passed, and the constructor rejects a null name or list.
 */
package app.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GalleryFolder {
    public final String name;
    public boolean isChecked;
    public final List<GalleryFile> galleryFiles;

    public GalleryFolder(String str, boolean isChecked, List<GalleryFile> galleryFile) {
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(galleryFile, "galleryFiles");
        this.name = str;
        this.isChecked = isChecked;
        this.galleryFiles = galleryFile;
    }

    /**
     * Bit 2 forces isChecked to false, while name and the list always pass through.
     */
    public GalleryFolder(String str, boolean isChecked, List galleryFile, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(str, (i & 2) != 0 ? false : isChecked, galleryFile);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryFolder)) {
            return false;
        }
        GalleryFolder other = (GalleryFolder) obj;
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (this.isChecked != other.isChecked) {
            return false;
        }
        if (Intrinsics.areEqual(this.galleryFiles, other.galleryFiles)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        int hashCode = this.name.hashCode() * 31;
        boolean z = this.isChecked;
        // The branches leave i2 at 1 when isChecked is true and at 0 when false. A checked folder
        // therefore hashes as (name hash × 31 + 1) × 31 plus the list's hash.
        int i2 = 1;
        if (!z) {
            i2 = z ? 1 : 0;
        }
        return this.galleryFiles.hashCode() + ((hashCode + i2) * 31);
    }

    public String toString() {
        String str = this.name;
        boolean z = this.isChecked;
        List<GalleryFile> list = this.galleryFiles;
        StringBuilder sb = new StringBuilder("GalleryFolder(name=");
        sb.append(str);
        sb.append(", isChecked=");
        sb.append(z);
        sb.append(", galleryFiles=");
        sb.append(list);
        sb.append(")");
        
        return sb.toString();
    }
}
