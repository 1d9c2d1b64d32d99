/*
 * Facebook credential holding one token, reported under provider id "facebook.com" and written to
 * a Parcel as field 1 for the creator in CREATOR.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.j_2;

import parcelio.ParcelWriter;

public class FacebookCredential extends ProviderCredential {
    public static final Parcelable.Creator<FacebookCredential> CREATOR = new FacebookCredentialCreator();
    public final String token;

    public FacebookCredential(String str) {
        j_2.f(str);
        this.token = str;
    }

    @Override // auth.credential.ProviderCredential
    public String getProvider() {
        return "facebook.com";
    }

    @Override // auth.credential.ProviderCredential
    public final ProviderCredential copy() {
        return new FacebookCredential(this.token);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int u = ParcelWriter.beginHeader(parcel, 20293);
        // The token is the only field, so the block carries just id 1.
        ParcelWriter.writeString(parcel, 1, this.token, false);
        ParcelWriter.finishHeader(parcel, u);
    }
}
