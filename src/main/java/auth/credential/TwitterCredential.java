/*
 * Twitter credential pairing a token with a secret, reported under provider id "twitter.com",
 * copyable, and written to a Parcel as fields 1 and 2 for TwitterCredentialCreator.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.j_2;

import parcelio.ParcelWriter;

public class TwitterCredential extends ProviderCredential {
    public static final Parcelable.Creator<TwitterCredential> CREATOR = new TwitterCredentialCreator();
    public String token;
    public String secret;

    public TwitterCredential(String str, String str2) {
        j_2.f(str);
        this.token = str;
        j_2.f(str2);
        this.secret = str2;
    }

    @Override // auth.credential.ProviderCredential
    public String getProvider() {
        return "twitter.com";
    }

    @Override // auth.credential.ProviderCredential
    public final ProviderCredential copy() {
        // The copy is rebuilt through the constructor, so both values go through the same argument
        // calls again.
        return new TwitterCredential(this.token, this.secret);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int u = ParcelWriter.beginHeader(parcel, 20293);
        // Ids 1 for the token and 2 for the secret must stay in step with
        // TwitterCredentialCreator.
        ParcelWriter.writeString(parcel, 1, this.token, false);
        ParcelWriter.writeString(parcel, 2, this.secret, false);
        ParcelWriter.finishHeader(parcel, u);
    }
}
