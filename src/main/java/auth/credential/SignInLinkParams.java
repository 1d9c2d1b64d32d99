/*
 * Parcelable settings for a sign-in link: a continue URL, the link URL and two booleans. Instances
 * are built directly or read back by SignInLinkParamsCreator. The nested Builder holds matching
 * fields but no methods of its own.
 */
package auth.credential;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import parcelio.ParcelWriter;
import parcels.ParcelableBase;

public class SignInLinkParams extends ParcelableBase {
    public static final Parcelable.Creator<SignInLinkParams> CREATOR = new SignInLinkParamsCreator();
    public String continueUrl;
    public boolean handleCodeInApp;
    public boolean installApp;
    public String linkUrl;

    /**
     * Builder keeps the link as a Uri, whereas the outer class keeps it as a String.
     */
    public static class Builder {
        public String continueUrl;
        public boolean handleCodeInApp;
        public boolean installApp;
        public Uri url;
    }

    public SignInLinkParams(String str, String str2, boolean z, boolean z2) {
        this.continueUrl = str;
        this.linkUrl = str2;
        this.handleCodeInApp = z;
        this.installApp = z2;
        if (!TextUtils.isEmpty(str2)) {
            Uri.parse(str2);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int u = ParcelWriter.beginHeader(parcel, 20293);
        // Field ids here run from 2 to 5, and SignInLinkParamsCreator dispatches on the same ids.
        ParcelWriter.writeString(parcel, 2, this.continueUrl, false);
        ParcelWriter.writeString(parcel, 3, this.linkUrl, false);
        boolean z = this.handleCodeInApp;
        // Each boolean is a size-4 field header followed by an int, 1 or 0.
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(z ? 1 : 0);
        boolean z2 = this.installApp;
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(z2 ? 1 : 0);
        ParcelWriter.finishHeader(parcel, u);
    }
}
