/*
 * Federated credential subtype that forwards its two strings to FederatedCredential.
 */
package auth.credential;

public class GitHubCredential extends FederatedCredential {
    public GitHubCredential(String str, String str2) {
        super(str, str2);
    }
}
