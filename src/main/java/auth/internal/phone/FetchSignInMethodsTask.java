/*
 * Operation that looks up the sign-in methods for an email. The constructor validates the email
 * and packs it with the tenantId into a ProjectConfigRequest. execute wraps the methods found in
 * the inherited authUriResponse in a FetchResultHolder and delivers it.
 */
package auth.internal.phone;

import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.internal.Preconditions;

import auth.api.ApiFeatures;
import auth.api.ProjectConfigRequest;
import auth.core.ApiClient;
import auth.core.FetchResultHolder;
import auth.credential.ProviderIdList;
import common.Feature;
import tasks.TaskRunner;

public final class FetchSignInMethodsTask extends AuthOperation<ProviderIdList, ApiClient> {
	public final ProjectConfigRequest request;

	public FetchSignInMethodsTask(String email, String tenantId) {
		super(3);
		Preconditions.checkNotEmpty(email, "email cannot be null or empty");
		request = new ProjectConfigRequest(email, tenantId);
	}

	@Override
	public final String getOperationName() {
		return "fetchSignInMethodsForEmail";
	}

	@Override
	public final void execute() {
		// authUriResponse must be filled in before execute runs; if it is null, this line throws
		// NullPointerException.
		FetchResultHolder fetchResultHolder = new FetchResultHolder(authUriResponse.signInMethods);
		completed = true;
		resultCallback.deliver(fetchResultHolder, null);
	}

	@Override
	public final TaskApiCall<AuthService, ProviderIdList> buildTask() {
		TaskApiCall.Builder builder = TaskApiCall.builder();
		builder.b = false;
		// No Feature array is attached when either skip flag is set; otherwise the array holds
		// only AUTH_API_FEATURE.
		builder.c = (skipFeatures || skipFeaturesForced) ? null : new Feature[] {ApiFeatures.AUTH_API_FEATURE};
		builder.a = new TaskRunner(this);
		return builder.build();
	}
}
