/*
 * Task for signInWithPhoneNumber that holds an a1_2 built from the credential and access token. On
 * execute it turns mApp and mFirebaseUser into an hc.f0_2. That object goes to mCallback.b
 * together with mResponse and, wrapped in hc.z_2, to mResultCallback.
 */
package auth.internal.phone;

import java.util.Objects;

import o9.a1_2;
import o9.d1_2;

public final class SignInWithPhoneNumberTask extends AuthTask<ec.h_2, hc.c_2> {
  public final a1_2 request;

  public SignInWithPhoneNumberTask(com.google.firebase.auth.a_2 credential,
      String accessToken) {
    super(2);
    Objects.requireNonNull(credential, "null reference");
    request = new a1_2(credential, accessToken);
  }

  @Override
  public final String getOperationName() {
    return "signInWithPhoneNumber";
  }

  @Override
  public final void execute() {
    // createAuthService throws if mApp or mFirebaseUser is null, so both must be set before
    // execute.
    final hc.f0_2
        mAuthService = AuthClientManager.createAuthService(mApp, mFirebaseUser);
    mCallback.b(mResponse, mAuthService);
    hc.z_2 result = new hc.z_2(mAuthService);
    mCompleted = true;
    mResultCallback.a(result, null);
  }

  @Override
  public final com.google.android.gms.common.api.internal.g_2<AuthService, ec.h_2> getApiCall() {
    com.google.android.gms.common.api.internal.g_2.a_2 builder =
        com.google.android.gms.common.api.internal.g_2.a();
    builder.b = false;
    builder.c = mRetried || mWithoutFeatures ? null : new v8.d_2[]{d1_2.a};
    builder.a = new pe.c_2(this);
    return builder.a();
  }
}
