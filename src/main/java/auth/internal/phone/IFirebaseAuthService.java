/*
 * Binder interface for the remote auth service, reached through AuthService.getService. Every
 * method returns void and reports its outcome to the AuthCallbacks argument, so callers must wait
 * for that callback. Each may throw RemoteException when the call cannot reach the other process.
 * The deprecated methods mostly take loose strings or credentials, while the rest take one request
 * object each.
 */
package auth.internal.phone;

import android.os.IInterface;
import android.os.RemoteException;

import o9.a1_2;
import o9.b2_2;
import o9.e1_2;
import o9.z1_2;

public interface IFirebaseAuthService extends IInterface {

  @Deprecated
  void createUserWithEmail(String email, String password, AuthCallbacks callback)
      throws RemoteException;
  @Deprecated
  void confirmPasswordReset(String action, String passwordOrTenantOrCode, String code,
      AuthCallbacks callback) throws RemoteException;
  @Deprecated
  void fetchProvidersLegacy(String email, AuthCallbacks callback) throws RemoteException;
  @Deprecated
  void fetchSignInMethodsForEmail(String email, AuthCallbacks callback) throws RemoteException;
  @Deprecated
  void sendEmailVerification(String idToken, AuthCallbacks callback) throws RemoteException;
  @Deprecated
  void signInWithEmailLink(String email, ec.d_2 socialCredential,
      AuthCallbacks callback) throws RemoteException;
  @Deprecated
  void sendPasswordReset(String email, String rurl, AuthCallbacks callback) throws RemoteException;
  @Deprecated
  void getRecaptchaConfig(AuthCallbacks callback) throws RemoteException;
  @Deprecated
  void verifyPhoneNumberLegacy(ec.i_2 emailCredential,
      AuthCallbacks callback) throws RemoteException;
  /**
   * The credential type here, com.google.firebase.auth.a_2, is the same one
   * SignInWithPhoneNumberTask receives in its constructor.
   */
  @Deprecated
  void signInWithCredentialLegacy(com.google.firebase.auth.a_2 credential, AuthCallbacks callback)
      throws RemoteException;
  @Deprecated
  void updateEmail(String email, com.google.firebase.auth.a_2 credential, AuthCallbacks callback)
      throws RemoteException;
  @Deprecated
  void enrollMultiFactor(z1_2 assertionRequest,
      AuthCallbacks callback) throws RemoteException;
  @Deprecated
  void finalizeSignIn(b2_2 emailLinkSignInRequest,
      AuthCallbacks callback) throws RemoteException;
  /**
   * UpdateProfileTask holds an ec.l0_2, the request type this method takes.
   */
  @Deprecated
  void updateProfileLegacy(String idToken, ec.l0_2 request,
      AuthCallbacks callback) throws RemoteException;
  @Deprecated
  void linkWithCredential(String act, b2_2 socialAssertionRequest, AuthCallbacks callback)
      throws RemoteException;

  /**
   * The tasks in this package build these requests: CheckActionCodeTask holds an o9.a0_2 for
   * checkActionCode, SignInWithPhoneNumberTask an a1_2 for signInWithPhone, and
   * VerifyPhoneNumberTask an o9.q0_2 for verifyPhoneNumber.
   */
  void getToken(o9.u0_2 request, AuthCallbacks callback) throws RemoteException;

  void createAuthUri(o9.j0_2 request, AuthCallbacks callback) throws RemoteException;

  void deleteAccount(o9.y0_2 request, AuthCallbacks callback) throws RemoteException;

  void verifyPhoneNumber(o9.q0_2 request, AuthCallbacks callback) throws RemoteException;

  void getAccessToken(o9.c0_2 request, AuthCallbacks callback) throws RemoteException;

  void signInAnonymously(o9.t0_2 request, AuthCallbacks callback) throws RemoteException;

  void signInWithPhone(a1_2 request, AuthCallbacks callback) throws RemoteException;

  void reauthenticate(o9.p0_2 request, AuthCallbacks callback) throws RemoteException;

  void verifyCustomToken(e1_2 request, AuthCallbacks callback) throws RemoteException;

  void checkActionCode(o9.a0_2 request, AuthCallbacks callback) throws RemoteException;

  void getUserInfo(o9.h0_2 request, AuthCallbacks callback) throws RemoteException;

  void getProjectConfig(o9.f0_2 request, AuthCallbacks callback) throws RemoteException;

  void setAccountInfo(o9.x0_2 request, AuthCallbacks callback) throws RemoteException;

  void applyActionCode(o9.e0_2 request, AuthCallbacks callback) throws RemoteException;

  void setPassword(o9.l0_2 request, AuthCallbacks callback) throws RemoteException;

}
