/*
 * Federated credential subtype with no state beyond what FederatedCredential stores.
 */
package auth.credential;

public final class GenericCredential extends FederatedCredential {
    public GenericCredential(String str, String str2) {
        super(str, str2);
    }
}
