/*
 * Rebuilds an EmailCredential from a Parcel by reading numbered fields, in whatever order they
 * arrive, until the end position returned by readHeader.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class EmailCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        boolean z = false;
        int q = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < q) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int, which carry the field id; ids
            // other than 1 to 5 are skipped, and if an id repeats the later value wins.
            int i = (char) readInt;
            if (i == 1) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (i == 2) {
                str2 = ParcelReader.readString(parcel, readInt);
            } else if (i == 3) {
                str3 = ParcelReader.readString(parcel, readInt);
            } else if (i == 4) {
                str4 = ParcelReader.readString(parcel, readInt);
            } else if (i != 5) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                z = ParcelReader.readBoolean(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, q);
        // Absent fields stay null or false, so a parcel lacking both fields 2 and 3 makes the
        // constructor throw IllegalArgumentException.
        return new EmailCredential(str, str2, str3, str4, z);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new EmailCredential[i];
    }
}
