/*
 * Federated credential carrying two extra public fields that the constructor leaves null for
 * callers to assign.
 */
package auth.credential;

public final class PendingCredential extends FederatedCredential {
    public ProviderCredential credential;
    public String providerId2;

    public PendingCredential(String str, String str2) {
        super(str, str2);
    }
}
