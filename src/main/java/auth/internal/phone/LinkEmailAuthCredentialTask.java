/*
 * Operation that links an email credential to an account. The constructor stores the non-null
 * EmailCredential as the request. execute builds SignInData from the inherited app and
 * accountInfo, reports the token response with it to tokenListener, and then delivers a
 * SignInResultHolder.
 */
package auth.internal.phone;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;

import auth.api.ApiFeatures;
import auth.core.ApiClient;
import auth.core.SignInData;
import auth.core.SignInResultHolder;
import auth.credential.EmailCredential;
import auth.credential.SignInResult;
import common.Feature;
import tasks.TaskRunner;

public final class LinkEmailAuthCredentialTask extends AuthOperation<SignInResult, ApiClient> {
	public final EmailCredential request;

	public LinkEmailAuthCredentialTask(EmailCredential credential) {
		super(2);
		// A null credential throws NullPointerException before anything is stored.
		Preconditions.checkNotNull(credential, "credential cannot be null");
		request = credential;
	}

	@Override
	public final String getOperationName() {
		return "linkEmailAuthCredential";
	}

	@Override
	public final void execute() {
		SignInData signInData = AuthClientManager.createAuthService(app, accountInfo);
		tokenListener.onTokenUpdated(tokenResponse, signInData);
		SignInResultHolder resultHolder = new SignInResultHolder(signInData);
		// The flag is raised before deliver, so code reached during delivery already sees the
		// operation as finished.
		completed = true;
		resultCallback.deliver(resultHolder, null);
	}

	@Override
	public final TaskApiCall<AuthService, SignInResult> buildTask() {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		builder.b = false;
		// AUTH_API_FEATURE is attached unless one of the skip flags is set.
		builder.c = (skipFeatures || skipFeaturesForced) ? null : new Feature[] {ApiFeatures.AUTH_API_FEATURE};
		builder.a = new TaskRunner(this);
		return builder.build();
	}
}
