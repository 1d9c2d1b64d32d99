/*
 * Parcel creator that reads one string from field 1, skips other field ids up to the header's end
 * position, and wraps the string in a GitHubCredential2.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class GitHubCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int q = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < q) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int, where the field id sits.
            if (((char) readInt) != 1) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, q);
        // A missing field 1 leaves the string null when it is passed on.
        return new GitHubCredential2(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new GitHubCredential2[i];
    }
}
