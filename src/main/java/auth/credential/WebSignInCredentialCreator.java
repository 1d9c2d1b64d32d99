/*
 * Rebuilds a WebSignInCredential from a Parcel, dispatching on field ids 1 to 7 until the end
 * position from readHeader and skipping any other id.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import authapi.WebSignInPayload;
import parcels.ParcelReader;

public final class WebSignInCredentialCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        String str = null;
        String str2 = null;
        String str3 = null;
        WebSignInPayload payload = null;
        String str4 = null;
        String str5 = null;
        String str6 = null;
        int q = ParcelReader.readHeader(parcel);
        while (parcel.dataPosition() < q) {
            int readInt = parcel.readInt();
            // The char cast keeps the id from the low 16 bits of the header int.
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
                    // Field 4 is decoded with WebSignInPayload.CREATOR, matching the nested
                    // parcelable written at id 4.
                    payload = ParcelReader.readParcelable(parcel, readInt, WebSignInPayload.CREATOR);
                    break;
                case 5:
                    str4 = ParcelReader.readString(parcel, readInt);
                    break;
                case 6:
                    str5 = ParcelReader.readString(parcel, readInt);
                    break;
                case 7:
                    str6 = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.checkEnd(parcel, q);
        // Arguments are passed in id order; absent fields reach the constructor as null.
        return new WebSignInCredential(str, str2, str3, payload, str4, str5, str6);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new WebSignInCredential[i];
    }
}
