/*
 * Reads SignInLinkParams from a Parcel, matching field ids 2 to 5 and skipping others until the
 * end position from readHeader.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class SignInLinkParamsCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int q = ParcelReader.readHeader(parcel);
        String str = null;
        String str2 = null;
        boolean z = false;
        boolean z2 = false;
        while (parcel.dataPosition() < q) {
            int readInt = parcel.readInt();
            // The char cast isolates the low 16 bits of the header int, which hold the id; id 1
            // has no case and goes to skipField.
            int i = (char) readInt;
            if (i == 2) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (i == 3) {
                str2 = ParcelReader.readString(parcel, readInt);
            } else if (i == 4) {
                z = ParcelReader.readBoolean(parcel, readInt);
            } else if (i != 5) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                z2 = ParcelReader.readBoolean(parcel, readInt);
            }
        }
        ParcelReader.checkEnd(parcel, q);
        // Missing strings stay null and missing booleans stay false.
        return new SignInLinkParams(str, str2, z, z2);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SignInLinkParams[i];
    }
}
