/*
 * Decodes a CredentialPickerConfig from a SafeParcel Parcel. It reads headers until the object's
 * end offset: id 1000 sets the version, ids 1 to 3 set the three booleans and id 4 sets the prompt
 * int. Unknown ids are skipped, and fields that are absent stay false or 0.
 */
package auth.credentials;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PickerConfigParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        boolean showAddAccountButton = false;
        boolean showCancelButton = false;
        boolean forNewAccount = false;
        int prompt = 0;

        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int fieldId = 65535 & header;
            // The version id, 1000, is tested first because the switch only covers ids 1 to 4.
            if (fieldId != 1000) {
                switch (fieldId) {
                    case 1:
                        showAddAccountButton = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 2:
                        showCancelButton = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 3:
                        forNewAccount = SafeParcelReader.readBoolean(parcel, header);
                        break;
                    case 4:
                        // The prompt is kept as a raw int, and the constructor receives it
                        // unchanged.
                        prompt = SafeParcelReader.readInt(parcel, header);
                        break;
                    default:
                        SafeParcelReader.skipUnknownField(parcel, header);
                }
            } else {
                version = SafeParcelReader.readInt(parcel, header);
            }
        }

        // Confirms the loop consumed exactly the object's bytes before the config is built.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new CredentialPickerConfig(version, showAddAccountButton, showCancelButton, forNewAccount, prompt);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CredentialPickerConfig[size];
    }
}
