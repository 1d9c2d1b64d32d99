/*
 * Credential for web-based sign-in holding a provider id, tokens, a secret, a tenant id and an
 * optional WebSignInPayload, all fixed at construction. fromWebCredential builds one from a
 * payload alone. copy and writeToParcel carry all seven values; writeToParcel writes them as ids 1
 * to 7, which WebSignInCredentialCreator reads back.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.j_2;

import authapi.WebSignInPayload;
import parcelio.ParcelWriter;

public class WebSignInCredential extends TokenCredential {
    public static final Parcelable.Creator<WebSignInCredential> CREATOR = new WebSignInCredentialCreator();
    public final String accessToken;
    public final String idToken;
    public final String pendingToken;
    public final String providerId;
    public final String secret;
    public final WebSignInPayload webCredential;
    public final String tenantId;

    public WebSignInCredential(String str, String str2, String str3, WebSignInPayload webSignInPayload, String str4, String str5, String str6) {
        this.providerId = str;
        this.accessToken = str2;
        this.secret = str3;
        this.webCredential = webSignInPayload;
        this.pendingToken = str4;
        this.idToken = str5;
        this.tenantId = str6;
    }

    /**
     * Every field except the payload is null, so getProvider, getSecret and getIdToken on the
     * result all return null.
     */
    public static WebSignInCredential fromWebCredential(WebSignInPayload payload) {
        j_2.j(payload, "Must specify a non-null webSignInCredential");
        return new WebSignInCredential(null, null, null, payload, null, null, null);
    }

    @Override // auth.credential.ProviderCredential
    public String getProvider() {
        // Returns the stored provider id rather than a constant, so the value depends on how the
        // instance was built.
        return this.providerId;
    }

    @Override // auth.credential.TokenCredential
    public String getSecret() {
        return this.secret;
    }

    @Override // auth.credential.TokenCredential
    public String getIdToken() {
        return this.idToken;
    }

    @Override // auth.credential.ProviderCredential
    public final ProviderCredential copy() {
        // The new instance gets the same payload reference, not a separate payload.
        return new WebSignInCredential(this.providerId, this.accessToken, this.secret, this.webCredential, this.pendingToken, this.idToken, this.tenantId);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int u = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, this.providerId, false);
        ParcelWriter.writeString(parcel, 2, this.accessToken, false);
        ParcelWriter.writeString(parcel, 3, this.secret, false);
        // The payload is written as a nested parcelable, with the caller's flags i passed through.
        ParcelWriter.writeParcelable(parcel, 4, this.webCredential, i, false);
        ParcelWriter.writeString(parcel, 5, this.pendingToken, false);
        ParcelWriter.writeString(parcel, 6, this.idToken, false);
        ParcelWriter.writeString(parcel, 7, this.tenantId, false);
        ParcelWriter.finishHeader(parcel, u);
    }
}
