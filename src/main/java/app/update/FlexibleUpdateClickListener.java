/*
 * Starts a flexible in-app update when the status view is tapped. It logs an event, registers a
 * new UpdateStateListener on the AppUpdater's manager in place of any earlier one, and then starts
 * the update flow. The first click uses the info already held by the task; later clicks request
 * fresh info first.
 */
package app.update;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;

import ui2.BaseActivity;

public final class FlexibleUpdateClickListener implements View.OnClickListener
{
    public final AppUpdater owner;
    public final Task updateInfo;
    public final BaseActivity activity;
    public final AppCompatTextView statusView;

    @Override
    public final void onClick(View view) {
        {
            AppUpdater this$0 = owner;
            Task $info = updateInfo;
            BaseActivity $activity = activity;
            AppCompatTextView $statusView = statusView;

            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($info, "$info");
            Intrinsics.checkNotNullParameter($activity, "$activity");

            // Logged on every click, retries included.
            this$0.trackEvent("flexible_app_update_started", 0);

            UpdateStateListener listener = new UpdateStateListener($statusView, this$0, $activity);
            // Any earlier listener is unregistered before the new one is registered, so only one
            // listener updates statusView.
            UpdateStateListener previous = this$0.updateListener;
            if (previous != null) {
                this$0.appUpdateManager.unregisterListener(previous);
            }
            this$0.updateListener = listener;
            this$0.appUpdateManager.registerListener(listener);
            // update type 0 is the flexible (background) flow, 100 is the request code
            if (previous == null) {
                this$0.appUpdateManager.startUpdateFlow((AppUpdateInfo) $info.getResult(), $activity, com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(0));
                return;
            }
            // An update info starts a flow only once, so a retry asks for a fresh one.
            this$0.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public void onSuccess(AppUpdateInfo freshInfo) {
                    this$0.appUpdateManager.startUpdateFlow(freshInfo, $activity, com.google.android.play.core.appupdate.AppUpdateOptions.defaultOptions(0));
                }
            });
        }
    }

    public FlexibleUpdateClickListener(final AppUpdater this$0, final Task $info, final BaseActivity $activity, final AppCompatTextView $statusView){
        owner = this$0;
        updateInfo = $info;
        activity = $activity;
        statusView = $statusView;
    }
}
