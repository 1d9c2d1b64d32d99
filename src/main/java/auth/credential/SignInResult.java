/*
 * Parcelable result of a sign-in, exposing the user, the credential and extra user info.
 */
package auth.credential;

import parcels.ParcelableData;

public interface SignInResult extends ParcelableData {
    ExtraUserInfo getAdditionalUserInfo();

    ProviderCredential getCredential();

    UserInfoHolder getUser();
}
