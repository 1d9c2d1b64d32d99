/*
 * Reads a YahooCredential from a Parcel, keeping fields 1 and 2 as its two strings and skipping
 * other ids until the header's end position.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class YahooCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        int q = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < q) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header int, which carry the field id.
            int i = (char) readInt;
            if (i == 1) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (i != 2) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str2 = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, q);
        // Missing fields reach the constructor as null.
        return new YahooCredential(str, str2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new YahooCredential[i];
    }
}
