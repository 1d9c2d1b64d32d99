/*
 * Federated credential subtype adding nothing beyond FederatedCredential's constructor.
 */
package auth.credential;

public final class GoogleCredential extends FederatedCredential {
    public GoogleCredential(String str, String str2) {
        super(str, str2);
    }
}
