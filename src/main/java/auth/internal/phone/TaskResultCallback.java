/*
 * Failure path for an AuthOperation. onResult copies the returned credential, access token and
 * tenant id onto the task, notifies its failureListener if one is set, and finishes the task with
 * the status and no result.
 */
package auth.internal.phone;

import com.google.android.gms.common.api.Status;

import auth.credential.ProviderCredential;

public final class TaskResultCallback extends AuthCallbacksStub {
	public final AuthOperation task;

	public TaskResultCallback(AuthOperation task) {
		this.task = task;
	}

	public final void onResult(Status status, ProviderCredential credential, String accessToken, String tenantId) {
		// The pending fields are filled before the listener runs, so onFailure can already read
		// them from the task.
		this.task.pendingCredential = credential;
		this.task.pendingAccessToken = accessToken;
		this.task.pendingTenantId = tenantId;

		if (this.task.failureListener != null) {
			this.task.failureListener.onFailure(status);
		}
		AuthOperation authOperation = this.task;
		authOperation.completed = true;
		authOperation.resultCallback.deliver(null, status);
	}
}
