/*
 * Task for updateProfile holding an ec.l0_2 request. On execute it builds an hc.f0_2 from mApp and
 * mFirebaseUser, passes it with mResponse to mCallback.b, then completes with a null result.
 */
package auth.internal.phone;

import o9.d1_2;

public final class UpdateProfileTask extends AuthTask<Void, hc.c_2> {
  public final ec.l0_2 request;

  public UpdateProfileTask(ec.l0_2 settings) {
    super(2);
    this.request = (ec.l0_2) com.google.android.gms.common.internal.j_2.j(settings, "request cannot be null");
  }

  @Override
  public final String getOperationName() {
    return "updateProfile";
  }

  @Override
  public final void execute() {
    // Needs non-null mApp and mFirebaseUser, which createAuthService checks.
    final hc.f0_2
        mAuthService = AuthClientManager.createAuthService(mApp, mFirebaseUser);
    mCallback.b(mResponse, mAuthService);
    // The result type is Void, so null is the only completion value.
    setResult(null);
  }

  @Override
  public final com.google.android.gms.common.api.internal.g_2<AuthService, Void> getApiCall() {
    com.google.android.gms.common.api.internal.g_2.a_2 builder =
        com.google.android.gms.common.api.internal.g_2.a();
    builder.b = false;
    builder.c = mRetried || mWithoutFeatures ? null : new v8.d_2[]{d1_2.a};
    builder.a = new pe.c_2(this);
    return builder.a();
  }
}
