/*
 * Operation that creates an account from an email and password. The constructor validates the
 * inputs into an EmailPasswordRequest. execute builds SignInData from the inherited app and
 * accountInfo, reports tokenResponse to tokenListener, and then delivers a SignInResultHolder.
 */
package auth.internal.phone;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;

import auth.api.ApiFeatures;
import auth.api.EmailPasswordRequest;
import auth.core.ApiClient;
import auth.core.SignInData;
import auth.core.SignInResultHolder;
import auth.credential.SignInResult;
import common.Feature;
import tasks.TaskRunner;

public final class CreateUserWithEmailTask extends AuthOperation<SignInResult, ApiClient> {
	public final EmailPasswordRequest request;

	/**
	 * An empty or null email or password throws IllegalArgumentException; tenantId is passed on
	 * unchecked and may be null.
	 */
	public CreateUserWithEmailTask(String email, String password, String tenantId) {
		super(2);
		Preconditions.checkNotEmpty(email, "email cannot be null or empty");
		Preconditions.checkNotEmpty(password, "password cannot be null or empty");
		request = new EmailPasswordRequest(email, password, tenantId);
	}

	@Override
	public final String getOperationName() {
		return "createUserWithEmailAndPassword";
	}

	@Override
	public final void execute() {
		SignInData signInData = AuthClientManager.createAuthService(app, accountInfo);
		tokenListener.onTokenUpdated(tokenResponse, signInData);
		SignInResultHolder resultHolder = new SignInResultHolder(signInData);
		// completed is set before deliver, so the flag already reads true while the result is
		// being delivered.
		completed = true;
		resultCallback.deliver(resultHolder, null);
	}

	/**
	 * The feature array is null when skipFeatures or skipFeaturesForced is set, and otherwise
	 * holds AUTH_API_FEATURE; the TaskRunner wraps this operation.
	 */
	@Override
	public final TaskApiCall<AuthService, SignInResult> buildTask() {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		builder.b = false;
		builder.c = (skipFeatures || skipFeaturesForced) ? null : new Feature[] {ApiFeatures.AUTH_API_FEATURE};
		builder.a = new TaskRunner(this);
		return builder.build();
	}
}
