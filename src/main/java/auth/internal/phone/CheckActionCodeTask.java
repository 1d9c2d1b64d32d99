/*
 * Task for the checkActionCode operation: its request wraps the code and tenant id, its API call
 * wraps this task in pe.c_2, and execute passes an hc.y_2 built from mActionCodeResponse to
 * mResultCallback.
 */
package auth.internal.phone;

import o9.d1_2;

public final class CheckActionCodeTask extends AuthTask<Object, hc.c_2> {
  public final o9.a0_2 request;

  @Override
  public final String getOperationName() {
    return "checkActionCode";
  }

  @Override
  public final void execute() {
    hc.y_2 callback = new hc.y_2(mActionCodeResponse);
    mCompleted = true;

    mResultCallback.a(callback, null);
  }

  public CheckActionCodeTask(String code, String tenantId) {
    super(4);
    com.google.android.gms.common.internal.j_2.g(code, "code cannot be null or empty");
    request = new o9.a0_2(code, tenantId);
  }

  @Override
  public final com.google.android.gms.common.api.internal.g_2<AuthService, Object> getApiCall() {
    com.google.android.gms.common.api.internal.g_2.a_2 builder =
        com.google.android.gms.common.api.internal.g_2.a();
    builder.b = false;
    // No feature array once mRetried is true (PhoneAuthRetryContinuation sets it before retrying)
    // or when mWithoutFeatures is true; otherwise the single entry d1_2.a.
    builder.c = mRetried || mWithoutFeatures ? null : new v8.d_2[]{d1_2.a};
    builder.a = new pe.c_2(this);
    return builder.a();
  }
}
