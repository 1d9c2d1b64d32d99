/*
 * Base for the federated credential types: stores the first constructor argument as providerId and
 * hands the second to core.BaseException.
 */
package auth.credential;

import com.google.android.gms.common.internal.j_2;

public class FederatedCredential extends core.BaseException {
    public final String providerId;

    public FederatedCredential(String str, String str2) {
        super(str2);
        j_2.f(str);
        this.providerId = str;
    }
}
