/*
 * Operation that exchanges a refresh token for an access token. execute makes sure the response
 * carries a refresh token, passes it to tokenListener with the current user, and delivers a
 * TokenResult built from the access token.
 */
package auth.internal.phone;

import android.text.TextUtils;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;

import auth.api.ApiFeatures;
import auth.api.ApplyActionCodeRequest;
import auth.api.AuthRequest;
import auth.core.ApiClient;
import auth.core.TokenHelper;
import auth.credential.TokenResult;
import common.Feature;
import tasks.TaskRunner;

public final class GetAccessTokenTask extends AuthOperation<TokenResult, ApiClient> {
	public final ApplyActionCodeRequest request;

	public GetAccessTokenTask(String refreshToken) {
		super(1);
		// Rejects both null and empty refresh tokens with IllegalArgumentException.
		Preconditions.checkNotEmpty(refreshToken, "refresh token cannot be null");
		request = new ApplyActionCodeRequest(refreshToken);
	}

	@Override
	public final String getOperationName() {
		return "getAccessToken";
	}

	@Override
	public final void execute() {
		// A response whose refresh token is null or empty gets the task's own token written in.
		// The alias below points at tokenResponse itself, so the listener always receives a
		// non-empty refresh token.
		if (TextUtils.isEmpty(tokenResponse.refreshToken)) {
			String refreshToken = request.refreshToken;
			AuthRequest authRequest = tokenResponse;
			authRequest.refreshToken = Preconditions.checkNotEmpty(refreshToken);
		}
		tokenListener.onTokenUpdated(tokenResponse, user);
		TokenResult fromResponse = TokenHelper.fromResponse(tokenResponse.accessToken);
		completed = true;
		resultCallback.deliver(fromResponse, null);
	}

	@Override
	public final TaskApiCall<AuthService, TokenResult> buildTask() {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		builder.b = false;
		// The feature array is left null when skipFeatures or skipFeaturesForced is true.
		builder.c = (skipFeatures || skipFeaturesForced) ? null : new Feature[] {ApiFeatures.AUTH_API_FEATURE};
		builder.a = new TaskRunner(this);
		return builder.build();
	}
}
