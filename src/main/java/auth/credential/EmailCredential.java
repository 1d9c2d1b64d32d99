/*
 * Holds an email credential that is either email plus password or email plus link, reported under
 * provider id "password". It can be copied and is written to a Parcel as five numbered fields that
 * EmailCredentialCreator reads back. The static isEmailSignInUrl separately classifies a link
 * string by parsing it with ActionLinkParser.
 */
package auth.credential;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.j_2;

import authapi.ReadOnlyMap;
import parcelio.ParcelWriter;

public class EmailCredential extends ProviderCredential {
    public static final Parcelable.Creator<EmailCredential> CREATOR = new EmailCredentialCreator();
    public String email;
    public final String emailLink;
    public boolean isSignUp;
    public String password;
    public String tenantId;

    public EmailCredential(String str, String str2, String str3, String str4, boolean z) {
        j_2.f(str);
        this.email = str;
        // TextUtils.isEmpty treats null and "" alike, so ("a@b", null, "") throws; at least one of
        // password or link must have text.
        if (TextUtils.isEmpty(str2) && TextUtils.isEmpty(str3)) {
            throw new IllegalArgumentException("Cannot create an EmailAuthCredential without a password or emailLink.");
        }
        this.password = str2;
        this.emailLink = str3;
        this.tenantId = str4;
        this.isSignUp = z;
    }

    @Override // auth.credential.ProviderCredential
    public String getProvider() {
        return "password";
    }

    @Override // auth.credential.ProviderCredential
    public final ProviderCredential copy() {
        return new EmailCredential(this.email, this.password, this.emailLink, this.tenantId, this.isSignUp);
    }

    /**
     * Returns false for empty input or when ActionLinkParser rejects the string with
     * IllegalArgumentException. Otherwise it returns true only when the parsed operation maps to
     * code 4; unknown operations default to 3 and so give false.
     */
    public static boolean isEmailSignInUrl(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        ReadOnlyMap<String, Integer> operationCodes = ActionLinkParser.operationCodes;
        j_2.f(str);
        ActionLinkParser actionLink = null;
        try {
            actionLink = new ActionLinkParser(str);
        } catch (IllegalArgumentException e) {
            // not a parsable action link
        }
        return actionLink != null && ActionLinkParser.operationCodes.getOrDefault(actionLink.operation, Integer.valueOf(3)).intValue() == 4;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int u = ParcelWriter.beginHeader(parcel, 20293);
        // Field ids 1 to 5 must match the ids EmailCredentialCreator dispatches on.
        ParcelWriter.writeString(parcel, 1, this.email, false);
        ParcelWriter.writeString(parcel, 2, this.password, false);
        ParcelWriter.writeString(parcel, 3, this.emailLink, false);
        ParcelWriter.writeString(parcel, 4, this.tenantId, false);
        boolean z = this.isSignUp;
        // The boolean goes out as a field header of size 4 followed by an int, 1 for true and 0
        // for false.
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(z ? 1 : 0);
        ParcelWriter.finishHeader(parcel, u);
    }
}
