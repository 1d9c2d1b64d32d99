/*
 * Play services Result that also carries the Credential it produced.
 */
package auth.credentials;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.common.api.Result;

public interface CredentialResult extends Result {

    Credential getCredential();
}
