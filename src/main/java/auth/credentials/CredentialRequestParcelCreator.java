/*
 * Decodes a CredentialRequest from a SafeParcel Parcel by reading field headers until the object's
 * end offset, then passing the collected values to the constructor. Field id 1000 carries the
 * version and is tested before the switch. Ids 1 to 8 fill the login flags, account types, two
 * picker configs and the id-token settings. Unrecognised ids are skipped, absent booleans stay
 * false, an absent version stays 0 and absent objects stay null.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class CredentialRequestParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        boolean passwordLoginSupported = false;
        boolean idTokenRequested = false;
        boolean requireUserMediation = false;
        String[] accountTypes = null;
        // Both picker configs are nested objects decoded through CredentialPickerConfig.CREATOR;
        // the field id alone decides which one is filled.
        CredentialPickerConfig pickerConfig = null;
        CredentialPickerConfig hintPickerConfig = null;
        String serverClientId = null;
        String idTokenNonce = null;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            // The version id, 1000, lies outside the 1 to 8 range the switch handles, so it is
            // checked first.
            if (fieldId != 1000) {
                switch (fieldId) {
                    case 1:
                        passwordLoginSupported = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 2:
                        accountTypes = SafeParcelReader.createStringArray(parcel, header);
                        break;
                    case 3:
                        pickerConfig = SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
                        break;
                    case 4:
                        hintPickerConfig = SafeParcelReader.createParcelable(parcel, header, CredentialPickerConfig.CREATOR);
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
                    case 8:
                        requireUserMediation = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    default:
                        // Skipping uses the size carried in the header, which keeps the loop
                        // positioned on the next field header.
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, header);
            }
        }

        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order differs from field-id order: idTokenRequested (id 5) comes after both
        // picker configs, and requireUserMediation (id 8) goes last.
        return new CredentialRequest(version, passwordLoginSupported, accountTypes, pickerConfig, hintPickerConfig, idTokenRequested, serverClientId, idTokenNonce, requireUserMediation);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialRequest[size];
    }
}
