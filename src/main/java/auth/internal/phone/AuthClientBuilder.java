/*
 * Factory that creates the auth client. It casts the untyped options to ApiOptions and passes them
 * into a new AuthClient, together with the context, looper, settings and both listeners.
 */
package auth.internal.phone;

import android.content.Context;
import android.os.Looper;

import clientsupport.ClientSettings;
import connection.ConnectionCallbacks;
import connection.ConnectionFailedListener;
import googleapi.Api;

public final class AuthClientBuilder extends Api.AbstractClientBuilder {
	@Override
	public final Api.Client createClient(Context context, Looper looper, ClientSettings clientSettings, Object options, ConnectionCallbacks telemetry, ConnectionFailedListener debugHelper) {
		// An options object that is not an ApiOptions fails here with ClassCastException.
		ApiOptions apiOptions = (ApiOptions) options;
		return new AuthClient(context, looper, clientSettings, apiOptions, telemetry, debugHelper);
	}
}
