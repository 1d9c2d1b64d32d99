/*
 * Play Games credential holding one token, reported under provider id "playgames.google.com",
 * copyable, and written to a Parcel as field 1 for the creator in CREATOR.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.j_2;

import parcelio.ParcelWriter;

public class PlayGamesCredential extends ProviderCredential {
    public static final Parcelable.Creator<PlayGamesCredential> CREATOR = new PlayGamesCredentialCreator();
    public final String token;

    public PlayGamesCredential(String str) {
        j_2.f(str);
        this.token = str;
    }

    @Override // auth.credential.ProviderCredential
    public String getProvider() {
        return "playgames.google.com";
    }

    @Override // auth.credential.ProviderCredential
    public final ProviderCredential copy() {
        // The copy is built through the constructor with the same token string.
        return new PlayGamesCredential(this.token);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int u = ParcelWriter.beginHeader(parcel, 20293);
        // Only field 1 is written, so a reader must map id 1 back to the token.
        ParcelWriter.writeString(parcel, 1, this.token, false);
        ParcelWriter.finishHeader(parcel, u);
    }
}
