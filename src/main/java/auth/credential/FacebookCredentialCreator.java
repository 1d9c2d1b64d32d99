/*
 * Reads a FacebookCredential back from a Parcel, keeping field 1 as the token and skipping every
 * other field id until the header's end position.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class FacebookCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        int q = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < q) {
            int readInt = parcel.readInt();
            // The char cast keeps only the low 16 bits of the header int, which hold the field id.
            if (((char) readInt) != 1) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                str = ParcelReader.readString(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, q);
        // If field 1 never appears, the token stays null and is passed to the constructor as is.
        return new FacebookCredential(str);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new FacebookCredential[i];
    }
}
