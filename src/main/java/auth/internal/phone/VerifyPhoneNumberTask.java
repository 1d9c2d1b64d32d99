/*
 * Task for verifyPhoneNumber that wraps a non-null z1_2 in an o9.q0_2 request and builds its API
 * call around pe.c_2.
 */
package auth.internal.phone;

import java.util.Objects;

import o9.d1_2;
import o9.z1_2;

public final class VerifyPhoneNumberTask extends AuthTask<Void, com.google.firebase.auth.b_2.b_3> {

  public final o9.q0_2 request;

  public VerifyPhoneNumberTask(z1_2 request) {
    super(8);
    this.request = new o9.q0_2(Objects.requireNonNull(request, "null reference"));
  }

  @Override
  public final String getOperationName() {
    return "verifyPhoneNumber";
  }

  @Override
  public final void execute() {
  }

  @Override
  public final com.google.android.gms.common.api.internal.g_2<AuthService, Void> getApiCall() {
    com.google.android.gms.common.api.internal.g_2.a_2 builder =
        com.google.android.gms.common.api.internal.g_2.a();
    builder.b = false;
    // Same feature rule as the other tasks: null after a retry or when mWithoutFeatures is set,
    // else {d1_2.a}.
    builder.c = mRetried || mWithoutFeatures ? null : new v8.d_2[]{d1_2.a};
    builder.a = new pe.c_2(this);
    return builder.a();
  }
}
