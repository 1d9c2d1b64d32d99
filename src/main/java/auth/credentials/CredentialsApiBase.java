/*
 * Response wrapper around a CredentialResult that adds no members.
 */
package auth.credentials;

import com.google.android.gms.common.api.Response;

public class CredentialsApiBase extends Response<CredentialResult> {
}
