/*
 * Operation that re-verifies the signed-in user with a provider credential. The constructor builds
 * an assertion request with autoCreate set to false and wraps it in a GetTokenRequest. execute
 * compares the account that comes back with the current user. On a match the token is reported and
 * a SignInResultHolder is delivered; otherwise a failure Status is delivered and tokenListener is
 * not called.
 */
package auth.internal.phone;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;

import auth.api.ApiFeatures;
import auth.api.GetTokenRequest;
import auth.api.VerifyAssertionRequest;
import auth.core.ApiClient;
import auth.core.SignInData;
import auth.core.SignInResultHolder;
import auth.credential.ProviderCredential;
import auth.credential.SignInResult;
import common.Feature;
import imaging.ImageLoaderProvider;
import tasks.TaskRunner;

public final class ReauthenticateWithCredentialTask extends AuthOperation<SignInResult, ApiClient> {
	public final GetTokenRequest request;

	/**
	 * A null credential throws NullPointerException; tenantId goes into the assertion request
	 * unchecked.
	 */
	public ReauthenticateWithCredentialTask(ProviderCredential credential, String tenantId) {
		super(2);
		Preconditions.checkNotNull(credential, "credential cannot be null");
		VerifyAssertionRequest verifyAssertionRequest = ImageLoaderProvider.build(credential, tenantId);
		verifyAssertionRequest.autoCreate = false;
		request = new GetTokenRequest(verifyAssertionRequest);
	}

	@Override
	public final String getOperationName() {
		return "reauthenticateWithCredentialWithData";
	}

	@Override
	public final void execute() {
		SignInData signInData = AuthClientManager.createAuthService(app, accountInfo);
		// The re-authenticated account must be the currently signed-in user
		if (user.getUid().equalsIgnoreCase(signInData.userInfo.uid)) {
			tokenListener.onTokenUpdated(tokenResponse, signInData);
			SignInResultHolder signInResultHolder = new SignInResultHolder(signInData);
			completed = true;
			resultCallback.deliver(signInResultHolder, null);
			return;
		}
		// On this path the token response is dropped, so this call leaves the current user's
		// stored token unchanged.
		Status status = new Status(17024);
		completed = true;
		resultCallback.deliver(null, status);
	}

	@Override
	public final TaskApiCall<AuthService, SignInResult> buildTask() {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		builder.b = false;
		builder.c = (skipFeatures || skipFeaturesForced) ? null : new Feature[] {ApiFeatures.AUTH_API_FEATURE};
		builder.a = new TaskRunner(this);
		return builder.build();
	}
}
