/*
 * Decodes a HintRequest from a SafeParcel Parcel by reading each field header up to the object's
 * end offset and collecting the values. Field id 1000 carries the version. Ids 1 to 7 fill the
 * picker config, the email and phone flags, the account types and the id-token settings. Unknown
 * ids are skipped, and fields that are absent keep their defaults of null, false or 0.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class HintRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        CredentialPickerConfig hintPickerConfig = null;
        String[] accountTypes = null;
        String serverClientId = null;
        String idTokenNonce = null;
        int version = 0;
        boolean emailAddressSupported = false;
        boolean phoneNumberSupported = false;
        boolean idTokenRequested = false;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            // The version uses id 1000, outside the switch's 1 to 7 range, so it is handled in the
            // else branch.
            if (fieldId != 1000) {
                switch (fieldId) {
                    case 1:
                        // A single nested picker config is decoded here, unlike CredentialRequest,
                        // which carries two.
                        hintPickerConfig = SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                        break;
                    case 2:
                        emailAddressSupported = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 3:
                        phoneNumberSupported = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 4:
                        accountTypes = SafeParcelReader.createStringArray(parcel, header);
                        break;
                    case 5:
                        idTokenRequested = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 6:
                        serverClientId = SafeParcelReader.createString(parcel, header);
                        break;
                    case 7:
                        idTokenNonce = SafeParcelReader.createString(parcel, header);
                        break;
                    default:
                        // Skipping by the size in the header keeps the read position on the next
                        // field header.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Throws if the position is not exactly end after the loop, so a length mismatch is caught
        // before the object is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow the constructor's order rather than field ids: version first, and
        // accountTypes (id 4) after both boolean flags.
        return new HintRequest(version, hintPickerConfig, emailAddressSupported, phoneNumberSupported, accountTypes, idTokenRequested, serverClientId, idTokenNonce);
    }

    @Override
    public final Object[] newArray(int size) {
        return new HintRequest[size];
    }
}
