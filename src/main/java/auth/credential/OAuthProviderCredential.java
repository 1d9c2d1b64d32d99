/*
 * Federated credential whose constructor forwards its first two strings to FederatedCredential.
 */
package auth.credential;

public class OAuthProviderCredential extends FederatedCredential {
    public OAuthProviderCredential(String str, String str2, ErrorResolver resolver) {
        super(str, str2);
    }
}
