/*
 * Rebuilds a Credential from a Parcel in the SafeParcel layout. An object header gives the offset
 * where the data ends, and each field is a header int followed by its payload. Fields are read in
 * whatever order they appear. Unknown ids are skipped, so extra fields do not break decoding, and
 * any field that is absent keeps its null default.
 */
package auth.credentials;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.IdToken;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

public final class CredentialParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads the object header and returns the absolute position where this object's data ends;
        // the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String id = null;
        String name = null;
        Uri profilePictureUri = null;
        ArrayList idTokens = null;
        String password = null;
        String accountType = null;
        String givenName = null;
        String familyName = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Masking with 65535 keeps the low 16 bits as the field id, so a header of 0x00080002
            // selects case 2 (name); ids 7 and 8 have no case here and fall to the skip.
            switch (65535 & header) {
                case 1:
                    id = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    // The URI is stored as a nested parcelable and rebuilt through Uri.CREATOR.
                    profilePictureUri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR);
                    break;
                case 4:
                    idTokens = SafeParcelReader.createTypedList(parcel, header, IdToken.CREATOR);
                    break;
                case 5:
                    password = SafeParcelReader.createString(parcel, header);
                    break;
                case 6:
                    accountType = SafeParcelReader.createString(parcel, header);
                    break;
                case 9:
                    givenName = SafeParcelReader.createString(parcel, header);
                    break;
                case 10:
                    familyName = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Fails if the reads did not finish exactly at end, which catches a field length that
        // disagrees with the object size.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Credential(id, name, profilePictureUri, idTokens, password, accountType, givenName, familyName);
    }

    @Override
    public final Object[] newArray(int size) {
        // Returns a Credential[] so that Parcel array helpers get the concrete element type.
        return new Credential[size];
    }
}
