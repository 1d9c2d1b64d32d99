/*
 * Describes one gallery file and makes it Parcelable. Its fields are path, folder name, MIME type,
 * dates, location, size, duration, thumbnail path, media type, id, display name and a selection
 * flag. writeToParcel and GalleryFileCreator.createFromParcel move the fourteen fields in one
 * fixed order, so a change on either side needs the same change on the other. equals, hashCode and
 * toString cover every field, including the mutable isChecked and thumbPath.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.Hashing;
import app.util2.StringConcat;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryFile implements Parcelable {
    public static final Parcelable.Creator<GalleryFile> CREATOR;
    public final long addDate;
    public final String bucketName;
    public final long dateModified;
    public final long duration;
    public final String displayName;
    public final long id;
    /**
     * Mutable and part of equals and hashCode, so flipping it on an object held in a hash set or
     * used as a map key changes its hash.
     */
    public boolean isChecked;
    public final float latitude;
    public final float longitude;
    public final String mimeType;
    public final int mediaType;
    public final String path;
    public final long size;
        /**
         * setThumbPath rejects null; the field is public, and assigning it directly skips that
         * check.
         */
        public String thumbPath;


    static {
        new DefaultsMarker(null);
        // CREATOR is assigned in the static block, after a DefaultsMarker is built and discarded.
        CREATOR = new GalleryFileCreator();
    }

    private static final class GalleryFileCreator implements Parcelable.Creator {
        public GalleryFile createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The reads follow the constructor's parameter order, which is also the write order.
            // isChecked comes back from an int and is true for any nonzero value. A null string
            // read from the parcel makes the constructor throw.
            return new GalleryFile(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readLong(),
                    parcel.readFloat(), parcel.readFloat(), parcel.readLong(), parcel.readLong(),
                    parcel.readString(), parcel.readInt(), parcel.readInt() != 0, parcel.readLong(),
                    parcel.readString(), parcel.readLong());
        }

        public Object[] newArray(int i) {
            return new GalleryFile[i];
        }
    }

    /**
     * The five string fields are null-checked; the numeric fields accept any value.
     */
    public GalleryFile(String path, String bucketName, String mimeType, long addDate, float latitude, float longitude, long size, long duration, String thumbPath, int mediaType, boolean isChecked, long id, String displayName, long dateModified) {
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(bucketName, "bucketName");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(thumbPath, "thumbPath");
        Intrinsics.checkNotNullParameter(displayName, "displayName");
        this.path = path;
        this.bucketName = bucketName;
        this.mimeType = mimeType;
        this.addDate = addDate;
        this.latitude = latitude;
        this.longitude = longitude;
        this.size = size;
        this.duration = duration;
        this.thumbPath = thumbPath;
        this.mediaType = mediaType;
        this.isChecked = isChecked;
        this.id = id;
        this.displayName = displayName;
        this.dateModified = dateModified;
    }

    public final void setThumbPath(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.thumbPath = str;
    }

    /**
     * Returning 0 declares that the parcelled data holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GalleryFile)) {
            return false;
        }
        GalleryFile file = (GalleryFile) obj;
        if (!Intrinsics.areEqual(this.path, file.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(bucketName, file.bucketName)) {
            return false;
        }
        if (!Intrinsics.areEqual(mimeType, file.mimeType)) {
            return false;
        }
        if (this.addDate != file.addDate) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f apart, which matches
        // the floatToIntBits values used in hashCode.
        if (Float.compare(latitude, file.latitude) != 0) {
            return false;
        }
        if (Float.compare(longitude, file.longitude) != 0) {
            return false;
        }
        if (this.size != file.size) {
            return false;
        }
        if (this.duration != file.duration) {
            return false;
        }
        if (!Intrinsics.areEqual(thumbPath, file.thumbPath)) {
            return false;
        }
        if (this.mediaType != file.mediaType) {
            return false;
        }
        if (this.isChecked != file.isChecked) {
            return false;
        }
        if (this.id != file.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayName, file.displayName)) {
            return false;
        }
        if (this.dateModified != file.dateModified) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.path.hashCode() * 31;
        int combineBucket = Hashing.combine(this.bucketName, hashCode, 31);
        int combineMime = Hashing.combine(this.mimeType, combineBucket, 31);
        long j = this.addDate;
        // Each long is folded as (int)(v ^ (v >>> 32)), as Long.hashCode does. For example,
        // addDate 0x100000002 gives 2 ^ 1 = 3. Floats enter through floatToIntBits, and the
        // strings after path through Hashing.combine.
        int floatToIntBits = (Float.floatToIntBits(this.latitude) + (combineMime + (int) (j ^ (j >>> 32))) * 31) * 31;
        int floatToIntBits2 = (Float.floatToIntBits(this.longitude) + floatToIntBits) * 31;
        long size = this.size;
        long duration = this.duration;
        int combineThumb = (Hashing.combine(this.thumbPath, ((floatToIntBits2 + (int) (size ^ (size >>> 32))) * 31
                + (int) (duration ^ (duration >>> 32))) * 31, 31) + this.mediaType) * 31;
        // isChecked adds 1 when true and 0 when false.
        int i = this.isChecked ? 1 : 0;
        int i3 = (combineThumb + i) * 31;
        long j2 = this.id;
        int combine = Hashing.combine(this.displayName, (i3 + (int) ((j2 >>> 32) ^ j2)) * 31, 31);
        long j3 = this.dateModified;
        return combine + (
                (int) ((j3 >>> 32) ^ j3));
    }

    /**
     * Prints "GalleryFile(" followed by every field in constructor order.
     */
    public String toString() {
        String str = this.path;
        String str2 = this.bucketName;
        String str3 = this.mimeType;
        long j = this.addDate;
        float f = this.latitude;
        float f2 = this.longitude;
        long j2 = this.size;
        long j3 = this.duration;
        String str4 = this.thumbPath;
        int i = this.mediaType;
        boolean z = this.isChecked;
        long j4 = this.id;
        String str5 = this.displayName;
        long j5 = this.dateModified;
        StringBuilder builder = StringConcat.concat(
                "GalleryFile(path=", str, ", bucketName=", str2, ", mimeType=");
        builder.append(str3);
        builder.append(", addDate=");
        builder.append(j);
        builder.append(", latitude=");
        builder.append(f);
        builder.append(", longitude=");
        builder.append(f2);
        builder.append(", size=").append(j2).append(", duration=");
        builder.append(j3);
        builder.append(", thumbPath=");
        builder.append(str4);
        builder.append(", mediaType=");
        builder.append(i);
        builder.append(", isChecked=");
        builder.append(z);
        builder.append(", id=").append(j4).append(", displayName=");

        return builder.append(str5).append(", dateModified=").append(j5).append(")").toString();
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.path);
        parcel.writeString(this.bucketName);
        parcel.writeString(this.mimeType);
        parcel.writeLong(this.addDate);
        parcel.writeFloat(this.latitude);
        parcel.writeFloat(this.longitude);
        parcel.writeLong(this.size);
        parcel.writeLong(this.duration);
        parcel.writeString(this.thumbPath);
        parcel.writeInt(this.mediaType);
        // Written as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(this.isChecked ? 1 : 0);
        parcel.writeLong(this.id);
        parcel.writeString(this.displayName);
        parcel.writeLong(this.dateModified);
    }

    public static final class DefaultsMarker {
        public DefaultsMarker(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public DefaultsMarker() {
        }
    }
}
