/*
 * Routes token-refresh and failure callbacks to one FirebaseAuth instance given at construction.
 */
package auth.credential;

import com.google.android.gms.common.api.Status;
import com.google.firebase.auth.FirebaseAuth;

import authapi.TokenResponse;
import authinternal.FailureCallback;
import authinternal.TokenRefreshCallback;

public final class FirebaseAuthCallbacks implements TokenRefreshCallback, FailureCallback {
    public final FirebaseAuth firebaseAuth;

    public FirebaseAuthCallbacks(FirebaseAuth firebaseAuth) {
        this.firebaseAuth = firebaseAuth;
    }

    @Override // authinternal.TokenRefreshCallback
    public final void onTokenRefreshed(TokenResponse tokenResponse, UserInfoHolder userInfoHolder) {
        // Forwards the refreshed user and token, with both boolean flags set to true.
        this.firebaseAuth.i(userInfoHolder, tokenResponse, true, true);
    }

    @Override // authinternal.FailureCallback
    public final void onFailure(Status status) {
        int i = status.p;
        // Only these three status codes lead to the call below; every other failure status is
        // ignored.
        if (i == 17011 || i == 17021 || i == 17005) {
            this.firebaseAuth.g();
        }
    }
}
