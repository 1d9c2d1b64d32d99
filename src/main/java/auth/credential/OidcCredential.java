/*
 * Federated credential subtype passing both strings straight to FederatedCredential.
 */
package auth.credential;

public class OidcCredential extends FederatedCredential {
    public OidcCredential(String str, String str2) {
        super(str, str2);
    }
}
