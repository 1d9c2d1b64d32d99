/*
 * Holds a full-size and a thumbnail media path as an immutable Parcelable value, with both strings
 * required to be non-null. Its parcel form is just the two strings in field order, which
 * MediaOptionsRequirements embeds inline inside its own parcel.
 */
package app.media2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaPathOptions implements Parcelable {

    public final String fullMediaPath;
    public final String thumbMediaPath;

    public MediaPathOptions(String fullMediaPath, String thumbMediaPath) {
        // Both paths are checked here so that hashCode and equals can use them without null
        // guards.
        Intrinsics.checkNotNullParameter(fullMediaPath, "fullMediaPath");
        Intrinsics.checkNotNullParameter(thumbMediaPath, "thumbMediaPath");
        this.fullMediaPath = fullMediaPath;
        this.thumbMediaPath = thumbMediaPath;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaPathOptions)) {
            return false;
        }
        MediaPathOptions mediaPathOptions = (MediaPathOptions) other;
        if (!Intrinsics.areEqual(this.fullMediaPath, mediaPathOptions.fullMediaPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.thumbMediaPath, mediaPathOptions.thumbMediaPath)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, a full-path hash f and a thumbnail hash t give f*31 + t, wrapping on int
        // overflow.
        return (this.fullMediaPath.hashCode() * 31) + this.thumbMediaPath.hashCode();
    }

    public String toString() {
        return "MediaPathOptions(fullMediaPath=" + this.fullMediaPath + ", thumbMediaPath=" + this.thumbMediaPath + ")";
    }


    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.fullMediaPath);
        out.writeString(this.thumbMediaPath);
    }

    public static final Creator<MediaPathOptions> CREATOR = new Creator<MediaPathOptions>() {
        @Override
        public MediaPathOptions createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the full path and then the thumbnail path, matching the write order; a null
            // string read back would fail the constructor's checks.
            return new MediaPathOptions(parcel.readString(), parcel.readString());
        }

        @Override
        public MediaPathOptions[] newArray(int size) {
            return new MediaPathOptions[size];
        }
    };
}
