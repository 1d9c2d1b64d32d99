/*
 * Federated credential subtype that forwards its two strings unchanged to FederatedCredential.
 */
package auth.credential;

public class MicrosoftCredential extends FederatedCredential {
    public MicrosoftCredential(String str, String str2) {
        super(str, str2);
    }
}
