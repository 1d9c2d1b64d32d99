/*
 * Federated credential subtype that passes both constructor strings unchanged to
 * FederatedCredential.
 */
package auth.credential;

public final class AppleCredential extends FederatedCredential {
    public AppleCredential(String str, String str2) {
        super(str, str2);
    }
}
