/*
 * Operation that links a phone credential to an account. The constructor keeps the non-null
 * PhoneAuthCredential as the request. execute derives SignInData from the inherited app and
 * accountInfo, reports tokenResponse to tokenListener, and delivers a SignInResultHolder once
 * completed is set.
 */
package auth.internal.phone;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.PhoneAuthCredential;

import auth.api.ApiFeatures;
import auth.core.ApiClient;
import auth.core.SignInData;
import auth.core.SignInResultHolder;
import auth.credential.SignInResult;
import common.Feature;
import tasks.TaskRunner;

public final class LinkPhoneAuthCredentialTask extends AuthOperation<SignInResult, ApiClient> {
	public final PhoneAuthCredential request;

	public LinkPhoneAuthCredentialTask(PhoneAuthCredential credential) {
		super(2);
		// A null credential throws NullPointerException here, so request is never null.
		Preconditions.checkNotNull(credential, "credential cannot be null");
		request = credential;
	}

	@Override
	public final String getOperationName() {
		return "linkPhoneAuthCredential";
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
		// skipFeatures or skipFeaturesForced replaces the feature array with null.
		builder.c = (skipFeatures || skipFeaturesForced) ? null : new Feature[]{ApiFeatures.AUTH_API_FEATURE};
		builder.a = new TaskRunner(this);
		return builder.build();
	}
}
