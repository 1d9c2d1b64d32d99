/*
 * Credentials API client built from either an Activity or a Context with the given options.
 * saveCredential queues a CredentialCall on this API's GoogleApiClient view and turns the returned
 * pending result into a Task through a TaskCompletionSource. getHintPickerIntent builds a
 * PendingIntent that opens the credential picker, with the HintRequest serialized into the intent.
 * Neither method blocks: the save finishes asynchronously, and the picker starts only when the
 * caller sends the intent.
 */
package auth.credentials;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ApiExceptionMapper;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

import internal.CredentialCall;
import internal.CredentialsSourceImpl;

import pending.PendingResultTasks;
import pending.TaskStatusListener;
import pending.VoidResultConverter;

public class CredentialsClient extends GoogleApi<Auth.AuthCredentialsOptions> {

    public Task<Void> saveCredential(Credential credential) {
        CredentialsSource credentialsApi = Auth.CredentialsApi;
        GoogleApiClient client = this.asGoogleApiClient();
        // Throws ClassCastException if Auth.CredentialsApi is not a CredentialsSourceImpl, and
        // NullPointerException if it is null, before any call is queued.
        Objects.requireNonNull((CredentialsSourceImpl) credentialsApi);
        Preconditions.checkNotNull(client, "client must not be null");
        Preconditions.checkNotNull(credential, "credential must not be null");
        // execute hands the call to the client and returns its pending result right away; the save
        // itself completes later.
        BasePendingResult result = client.execute(new CredentialCall(client, credential, 1));
        VoidResultConverter converter = new VoidResultConverter();
        // The listener receives both the converter and the shared status mapper together with the
        // completion source it completes.
        PendingResultTasks.StatusMapper statusMapper = PendingResultTasks.STATUS_MAPPER;
        TaskCompletionSource taskSource = new TaskCompletionSource<>();
        // completes the task once the pending result reports its status
        result.addStatusListener(new TaskStatusListener(result, taskSource, converter, statusMapper));
        // The caller gets the task at once; it stays incomplete until the status listener fires.
        return taskSource.getTask();
    }

    public PendingIntent getHintPickerIntent(HintRequest hintRequest) {
        Context context = this.getApplicationContext();
        Auth.AuthCredentialsOptions options = this.getApiOptions();
        Preconditions.checkNotNull(context, "context must not be null");
        // The claimedCallingPackage extra is set explicitly to a null String.
        Intent intent = (new Intent("com.google.android.gms.auth.api.credentials.PICKER")).putExtra("claimedCallingPackage", (String) null);
        // The request is stored as a serialized byte extra under this key, not as a Parcelable, so
        // the reader must deserialize it with HintRequest's creator.
        SafeParcelableSerializer.serializeToIntentExtra(hintRequest, intent, "com.google.android.gms.credentials.HintRequest");
        // The PendingIntent is only created here; nothing is launched until the caller sends it.
        return PendingIntent.getActivity(context, 2000, intent, 134217728);
    }

    /**
     * Both constructors bind Auth.CREDENTIALS_API and a fresh ApiExceptionMapper; this one ties
     * the client to the given activity.
     */
    public CredentialsClient(Activity activity, Auth.AuthCredentialsOptions options) {
        super(activity, Auth.CREDENTIALS_API, options, new ApiExceptionMapper());
    }

    public CredentialsClient(Context context, Auth.AuthCredentialsOptions options) {
        super(context, Auth.CREDENTIALS_API, options, new ApiExceptionMapper());
    }
}
