/*
 * Operation that links a federated provider credential to an account. The constructor converts the
 * credential into a VerifyAssertionRequest. execute builds SignInData from the inherited app and
 * accountInfo, hands it to tokenListener with tokenResponse, and delivers a SignInResultHolder
 * after marking the operation completed.
 */
package auth.internal.phone;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;

import auth.api.ApiFeatures;
import auth.api.VerifyAssertionRequest;
import auth.core.ApiClient;
import auth.core.SignInData;
import auth.core.SignInResultHolder;
import auth.credential.ProviderCredential;
import auth.credential.SignInResult;
import common.Feature;
import imaging.ImageLoaderProvider;
import tasks.TaskRunner;

public final class LinkFederatedCredentialTask extends AuthOperation<SignInResult, ApiClient> {
	public final VerifyAssertionRequest request;

	/**
	 * checkNotNull throws NullPointerException on a null credential before conversion. The
	 * conversion passes null as the tenant, so no tenant id reaches the request.
	 */
	public LinkFederatedCredentialTask(ProviderCredential switchDefaultCountryParameter) {
		super(2);
		Preconditions.checkNotNull(switchDefaultCountryParameter, "credential cannot be null");
		request = ImageLoaderProvider.build(switchDefaultCountryParameter, null);
	}

	@Override
	public final String getOperationName() {
		return "linkFederatedCredential";
	}

	@Override
	public final void execute() {
		SignInData signInData = AuthClientManager.createAuthService(app, accountInfo);
		tokenListener.onTokenUpdated(tokenResponse, signInData);
		SignInResultHolder resultHolder = new SignInResultHolder(signInData);
		completed = true;
		resultCallback.deliver(resultHolder, null);
	}

	@Override
	public final TaskApiCall<AuthService, SignInResult> buildTask() {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		builder.b = false;
		// The array holds AUTH_API_FEATURE only when neither skip flag is set, and is null
		// otherwise.
		builder.c = (skipFeatures || skipFeaturesForced) ? null : new Feature[] {ApiFeatures.AUTH_API_FEATURE};
		builder.a = new TaskRunner(this);
		return builder.build();
	}
}
