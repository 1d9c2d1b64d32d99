/*
 * Callback action that reports a ready phone credential. consume ignores its extra arguments and
 * passes the stored PhoneAuthCredential to onVerificationCompleted on the callbacks it is given.
 */
package auth.internal.phone;

import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;

public final class CredentialConsumer implements CallbackConsumer {
    public final PhoneAuthCredential credential;

    public CredentialConsumer(PhoneAuthCredential phoneAuthCredential) {
        this.credential = phoneAuthCredential;
    }

    @Override
    public final void consume(PhoneAuthProvider.OnVerificationStateChangedCallbacks callbacks, Object... args) {
        callbacks.onVerificationCompleted(this.credential);
    }
}
