/*
 * Rebuilds a SocialCredential from ten numbered Parcel fields: ids 1 to 4, 6, 8 and 10 are
 * strings, 5 and 7 are booleans, and 9 is an int. The loop reads one header int per field until
 * the end position from readHeader, so field order in the parcel does not matter.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import parcels.ParcelReader;

public final class SocialCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        String str3 = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        String str7 = null;
        int i = 0;
        boolean z = false;
        boolean z2 = false;
        int q = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < q) {
            int readInt = parcel.readInt();
            // Cases '\b', '\t' and '\n' are the chars 8, 9 and 10, so they match field ids 8 to 10
            // once the header is cast to char.
            switch ((char) readInt) {
                case 1:
                    str = ParcelReader.readString(parcel, readInt);
                    break;
                case 2:
                    str2 = ParcelReader.readString(parcel, readInt);
                    break;
                case 3:
                    str3 = ParcelReader.readString(parcel, readInt);
                    break;
                case 4:
                    str4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 5:
                    z = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case 6:
                    str5 = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    z2 = ParcelReader.readBoolean(parcel, readInt);
                    break;
                case '\b':
                    str6 = ParcelReader.readString(parcel, readInt);
                    break;
                case '\t':
                    i = ParcelReader.readInt(parcel, readInt);
                    break;
                case '\n':
                    str7 = ParcelReader.readString(parcel, readInt);
                    break;
                // Unrecognised ids go to skipField, and the loop then continues with the next
                // field.
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, q);
        // Constructor arguments follow id order; absent fields arrive as null, false or 0.
        return new SocialCredential(str, str2, str3, str4, z, str5, z2, str6, i, str7);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new SocialCredential[i];
    }
}
