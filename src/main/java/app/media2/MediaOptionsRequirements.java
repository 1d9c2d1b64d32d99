/*
 * Bundles a pair of media paths with a filter string and three feature switches into one
 * Parcelable value that can be passed between Android components. writeToParcel writes the nested
 * MediaPathOptions first, then the filter string, then the three booleans as ints, and CREATOR
 * reads them back in exactly that order, so the two must always change together. equals and
 * hashCode both cover all five fields, so two instances holding the same values compare equal and
 * hash alike.
 */
package app.media2;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class MediaOptionsRequirements implements Parcelable {

    /**
     * Unlike the other fields this one is not final and can be replaced after construction;
     * because it feeds equals and hashCode, replacing it also changes both results.
     */
    public MediaPathOptions mediaPathOptions;
    /**
     * May be null: the constructor does not check it, hashCode maps null to 0, and
     * writeString/readString carry null through the parcel.
     */
    public final String appliedFiltersAsString;
    public final boolean isCropEnabled;
    public final boolean isFiltersEnabled;
    public final boolean areContainersEnabled;

    public MediaOptionsRequirements(MediaPathOptions mediaPathOptions, String appliedFiltersAsString, boolean isCropEnabled, boolean isFiltersEnabled, boolean areContainersEnabled) {
        // The path pair is required because hashCode and writeToParcel dereference it without
        // further checks.
        Intrinsics.checkNotNullParameter(mediaPathOptions, "mediaPathOptions");
        this.mediaPathOptions = mediaPathOptions;
        this.appliedFiltersAsString = appliedFiltersAsString;
        this.isCropEnabled = isCropEnabled;
        this.isFiltersEnabled = isFiltersEnabled;
        this.areContainersEnabled = areContainersEnabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MediaOptionsRequirements)) {
            return false;
        }
        MediaOptionsRequirements mediaOptionsRequirements = (MediaOptionsRequirements) other;
        if (!Intrinsics.areEqual(this.mediaPathOptions, mediaOptionsRequirements.mediaPathOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appliedFiltersAsString, mediaOptionsRequirements.appliedFiltersAsString)) {
            return false;
        }
        if (this.isCropEnabled != mediaOptionsRequirements.isCropEnabled) {
            return false;
        }
        if (this.isFiltersEnabled != mediaOptionsRequirements.isFiltersEnabled) {
            return false;
        }
        if (this.areContainersEnabled != mediaOptionsRequirements.areContainersEnabled) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // This is a 31-multiplier fold over the fields in declaration order, where a null filter
        // string adds 0 and each boolean adds 1 or 0. For example, with path hash h, null filters
        // and only isCropEnabled true, the result is h*923521 + 961, wrapping on int overflow.
        int result = this.mediaPathOptions.hashCode();
        int i = 0;
        result = result * 31;
        String str = this.appliedFiltersAsString;
        if (str != null) {
            i = str.hashCode();
        }
        int result2 = (((result + i) * 31) + (this.isCropEnabled ? 1 : 0)) * 31;
        int result3 = this.isFiltersEnabled ? 1 : 0;
        return ((result2 + result3) * 31) + (this.areContainersEnabled ? 1 : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MediaOptionsRequirements(mediaPathOptions=");
        sb.append(this.mediaPathOptions);
        sb.append(", appliedFiltersAsString=");
        sb.append(this.appliedFiltersAsString);
        sb.append(", isCropEnabled=");
        sb.append(this.isCropEnabled);
        sb.append(", isFiltersEnabled=");
        sb.append(this.isFiltersEnabled);
        sb.append(", areContainersEnabled=");
        sb.append(this.areContainersEnabled);
        sb.append(')');
        return sb.toString();
    }


    public int describeContents() {
        return 0;
    }


    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The nested options are written inline rather than via writeParcelable, so no class name
        // is stored and the reader must call MediaPathOptions.CREATOR at this same position.
        this.mediaPathOptions.writeToParcel(out, flags);
        out.writeString(this.appliedFiltersAsString);
        // Each boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(this.isCropEnabled ? 1 : 0);
        out.writeInt(this.isFiltersEnabled ? 1 : 0);
        out.writeInt(this.areContainersEnabled ? 1 : 0);
    }

    public static final Creator<MediaOptionsRequirements> CREATOR = new Creator<MediaOptionsRequirements>() {
        @Override
        public MediaOptionsRequirements createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Java evaluates arguments left to right, so the reads happen in write order: paths,
            // filter string, crop, filters, containers.
            return new MediaOptionsRequirements(MediaPathOptions.CREATOR.createFromParcel(parcel), parcel.readString(),
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0);
        }

        @Override
        public MediaOptionsRequirements[] newArray(int size) {
            return new MediaOptionsRequirements[size];
        }
    };
}
