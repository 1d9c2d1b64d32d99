/*
 * Client-side Binder proxy for the remote auth service: each call packs its arguments into a
 * Parcel and sends it through the wrapped IBinder. Every method follows the same sequence.
 * obtainRequestParcel writes the interface token, then the arguments and finally the AuthCallback
 * are written in a fixed order, and transact sends the parcel under a method-specific code. The
 * receiving side reads the fields in that order for that code, so changing the write order or a
 * code misaligns the call. The methods return nothing and the reply is checked only for an
 * exception, so any result must reach the caller through the AuthCallback written into the
 * request.
 */
package auth.internal.phone;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.firebase.auth.PhoneAuthCredential;

import auth.api.AnonymousSignInRequest;
import auth.api.ApplyActionCodeRequest;
import auth.api.CheckActionCodeRequest;
import auth.api.CreateAuthUriRequest;
import auth.api.DeleteAccountRequest;
import auth.api.EmailPasswordRequest;
import auth.api.EnrollMultiFactorRequest;
import auth.api.GetTokenRequest;
import auth.api.GetUserInfoRequest;
import auth.api.ParcelUtils;
import auth.api.ProjectConfigRequest;
import auth.api.ReauthenticateRequest;
import auth.api.SetAccountInfoRequest;
import auth.api.SetPasswordRequest;
import auth.api.SignInWithPhoneRequest;
import auth.api.VerifyAssertionRequest;
import auth.api.VerifyCustomTokenRequest;
import auth.api.VerifyPhoneNumberRequest;
import auth.credential.ActionCodeSettings;
import auth.credential.EmailCredential;
import auth.credential.SocialCredential;

public final class AuthServiceProxy implements IFirebaseAuthService, IInterface {
    /**
     * Every transaction goes through this binder, and asBinder hands the same object back.
     */
    public final IBinder remote;

    /**
     * The binder is stored as given; a null binder is not caught here and fails on the first
     * transact with NullPointerException.
     */
    public AuthServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Part of the IInterface contract: it returns the binder that the proxy talks to, not the
     * proxy itself.
     */
    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    /**
     * Binder services conventionally check this token with enforceInterface before reading any
     * argument, so the string must match the service descriptor exactly. The caller owns the
     * returned parcel until transact, which recycles it.
     */
    public final Parcel obtainRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken("com.google.firebase.auth.api.internal.IFirebaseAuthService");
        return obtain;
    }

    /**
     * Sends the request and blocks until the reply arrives; variant selects the remote method. The
     * request parcel is recycled here whatever the outcome, so callers must not use it afterwards.
     */
    public final void transact(int variant, Parcel parcel) {
        Parcel reply;
        try {
            // readException rethrows any exception the remote side wrote into the reply and
            // otherwise returns normally.
            reply = Parcel.obtain();
            try {
                // Flag 0 makes this a two-way call rather than oneway, which is what gives
                // readException a reply to inspect.
                this.remote.transact(variant, parcel, reply, 0);
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The PhoneAuthCredential parcelable comes first, then the callback, sent as transaction 23.
     */
    @Override
    public final void signInWithCredentialLegacy(PhoneAuthCredential certificateRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, certificateRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(23, obtainRequestParcel);
    }

    /**
     * writeString accepts null, and the remote side then reads null, so no null check is made. The
     * password string is followed by the callback under code 19.
     */
    @Override
    public final void fetchProvidersLegacy(String password, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(password);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(19, obtainRequestParcel);
    }

    /**
     * The AnonymousSignInRequest is followed by the callback under code 116.
     */
    @Override
    public final void signInAnonymously(AnonymousSignInRequest sendEmailVerificationResponse, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, sendEmailVerificationResponse);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(116, obtainRequestParcel);
    }

    /**
     * The payload is the EmailCredential parcelable, then the callback, under code 29.
     */
    @Override
    public final void verifyPhoneNumberLegacy(EmailCredential secureTokenRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, secureTokenRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(29, obtainRequestParcel);
    }

    /**
     * Three fields in order: the string, the VerifyAssertionRequest and the callback, under code
     * 12.
     */
    @Override
    public final void linkWithCredential(String deleteAccountRequest, VerifyAssertionRequest iSecureTokenService, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(deleteAccountRequest);
        ParcelUtils.writeParcelable(obtainRequestParcel, iSecureTokenService);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(12, obtainRequestParcel);
    }

    /**
     * The EmailPasswordRequest precedes the callback under code 107.
     */
    @Override
    public final void getAccessToken(EmailPasswordRequest getAccessTokenRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, getAccessTokenRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(107, obtainRequestParcel);
    }

    /**
     * Email is written before password; swapping the writes would hand each value to the other's
     * slot on the remote side. Code 7.
     */
    @Override
    public final void createUserWithEmail(String email, String password, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(email);
        obtainRequestParcel.writeString(password);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(7, obtainRequestParcel);
    }

    /**
     * The string, then the SocialCredential, then the callback, under code 28.
     */
    @Override
    public final void signInWithEmailLink(String authenticateEmailRequest, SocialCredential socialCredential, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(authenticateEmailRequest);
        ParcelUtils.writeParcelable(obtainRequestParcel, socialCredential);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(28, obtainRequestParcel);
    }

    /**
     * The DeleteAccountRequest and the callback go under code 129.
     */
    @Override
    public final void deleteAccount(DeleteAccountRequest deleteAccountRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, deleteAccountRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(129, obtainRequestParcel);
    }

    /**
     * The VerifyCustomTokenRequest and the callback go under code 104.
     */
    @Override
    public final void verifyCustomToken(VerifyCustomTokenRequest verifyCustomTokenRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, verifyCustomTokenRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(104, obtainRequestParcel);
    }

    /**
     * The ReauthenticateRequest and the callback go under code 128.
     */
    @Override
    public final void reauthenticate(ReauthenticateRequest accessTokenResponse, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, accessTokenResponse);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(128, obtainRequestParcel);
    }

    /**
     * The GetUserInfoRequest and the callback go under code 111.
     */
    @Override
    public final void getUserInfo(GetUserInfoRequest emailLinkSignInRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, emailLinkSignInRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(111, obtainRequestParcel);
    }

    /**
     * The idToken string alone precedes the callback under code 9.
     */
    @Override
    public final void sendEmailVerification(String idToken, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(idToken);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(9, obtainRequestParcel);
    }

    /**
     * Two strings, fetchProvidersRequest first and email second, then the callback under code 8.
     */
    @Override
    public final void sendPasswordReset(String fetchProvidersRequest, String email, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(fetchProvidersRequest);
        obtainRequestParcel.writeString(email);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(8, obtainRequestParcel);
    }

    /**
     * Three strings in the order code, newPassword, tenantId. A null tenantId is written as a null
     * string rather than left out, so the field count never changes. Code 11.
     */
    @Override
    public final void confirmPasswordReset(String code, String newPassword, String tenantId, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(code);
        obtainRequestParcel.writeString(newPassword);
        obtainRequestParcel.writeString(tenantId);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(11, obtainRequestParcel);
    }

    /**
     * The token string comes before the PhoneAuthCredential parcelable, sent under code 24.
     */
    @Override
    public final void updateEmail(String token, PhoneAuthCredential updatePasswordRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(token);
        ParcelUtils.writeParcelable(obtainRequestParcel, updatePasswordRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(24, obtainRequestParcel);
    }

    /**
     * The EnrollMultiFactorRequest and the callback go under code 22.
     */
    @Override
    public final void enrollMultiFactor(EnrollMultiFactorRequest enrollMultiFactorRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, enrollMultiFactorRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(22, obtainRequestParcel);
    }

    /**
     * The SetAccountInfoRequest and the callback go under code 108.
     */
    @Override
    public final void setAccountInfo(SetAccountInfoRequest setAccountInfoRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, setAccountInfoRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(108, obtainRequestParcel);
    }

    /**
     * The VerifyAssertionRequest and the callback go under code 3.
     */
    @Override
    public final void finalizeSignIn(VerifyAssertionRequest deleteRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, deleteRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(3, obtainRequestParcel);
    }

    /**
     * The string, then the ActionCodeSettings, then the callback, under code 4.
     */
    @Override
    public final void updateProfileLegacy(String secureTokenResponse, ActionCodeSettings iSecureTokenService, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(secureTokenResponse);
        ParcelUtils.writeParcelable(obtainRequestParcel, iSecureTokenService);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(4, obtainRequestParcel);
    }

    /**
     * The GetTokenRequest and the callback go under code 103.
     */
    @Override
    public final void getToken(GetTokenRequest getTokenRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, getTokenRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(103, obtainRequestParcel);
    }

    /**
     * Only the callback follows the interface token; this call carries no request data. Code 16.
     */
    @Override
    public final void getRecaptchaConfig(AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(16, obtainRequestParcel);
    }

    /**
     * The CreateAuthUriRequest and the callback go under code 112.
     */
    @Override
    public final void createAuthUri(CreateAuthUriRequest createAuthUriRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, createAuthUriRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(112, obtainRequestParcel);
    }

    /**
     * The SignInWithPhoneRequest and the callback go under code 123.
     */
    @Override
    public final void signInWithPhone(SignInWithPhoneRequest signInWithPhoneRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, signInWithPhoneRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(123, obtainRequestParcel);
    }

    /**
     * The VerifyPhoneNumberRequest and the callback go under code 122.
     */
    @Override
    public final void verifyPhoneNumber(VerifyPhoneNumberRequest verifyPhoneNumberRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, verifyPhoneNumberRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(122, obtainRequestParcel);
    }

    /**
     * The ProjectConfigRequest and the callback go under code 109.
     */
    @Override
    public final void getProjectConfig(ProjectConfigRequest projectConfigRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, projectConfigRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(109, obtainRequestParcel);
    }

    /**
     * The CheckActionCodeRequest and the callback go under code 119.
     */
    @Override
    public final void checkActionCode(CheckActionCodeRequest checkActionCodeRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, checkActionCodeRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(119, obtainRequestParcel);
    }

    /**
     * A single string and the callback go under code 1.
     */
    @Override
    public final void fetchSignInMethodsForEmail(String fetchProvidersRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        obtainRequestParcel.writeString(fetchProvidersRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(1, obtainRequestParcel);
    }

    /**
     * The ApplyActionCodeRequest and the callback go under code 101.
     */
    @Override
    public final void applyActionCode(ApplyActionCodeRequest applyActionCodeRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, applyActionCodeRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(101, obtainRequestParcel);
    }

    /**
     * The SetPasswordRequest and the callback go under code 124.
     */
    @Override
    public final void setPassword(SetPasswordRequest setPasswordRequest, AuthCallback authCallback) throws RemoteException {
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeParcelable(obtainRequestParcel, setPasswordRequest);
        ParcelUtils.writeCallback(obtainRequestParcel, authCallback);
        transact(124, obtainRequestParcel);
    }

    /**
     * T is erased, so the cast is never checked and the original Throwable is thrown as is. The
     * RuntimeException return type only lets callers write throw so that their control flow ends
     * there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
