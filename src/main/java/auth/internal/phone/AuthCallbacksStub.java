/*
 * Abstract AuthCallbacks base that hands o9.a_2 a fixed descriptor string.
 */
package auth.internal.phone;

public abstract class AuthCallbacksStub extends o9.a_2 implements AuthCallbacks {
  public AuthCallbacksStub() {
    super("com.google.firebase.auth.api.internal.IFirebaseAuthCallbacks");
  }
}
