/*
 * Builds one static Api descriptor when the class loads, pairing an AuthClientBuilder with a new
 * client key.
 */
package auth.internal.phone;

import googleapi.Api;

public final class AuthApi {
	public static final Api<ApiOptions> API;

	static {
		Api.ClientKey clientKey = new Api.ClientKey<>();
		AuthClientBuilder clientBuilder = new AuthClientBuilder();
		API = new Api<>("InternalFirebaseAuth.FIREBASE_AUTH_API", clientBuilder, clientKey);
	}
}
