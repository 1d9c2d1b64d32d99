/*
 * Maps each install status from the update manager to a text on statusView. It logs events for
 * failure, success and cancellation. On a finished download it shows the update dialog; on install
 * it unregisters the owner's listener.
 */
package app.update;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.play.core.install.InstallState;
import com.quadatro.app.R;

import app.clicks.UpdateDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import ui2.BaseActivity;

public final class UpdateStateListener implements InstallStateUpdatedListener {

    public final AppCompatTextView statusView;
    public final AppUpdater owner;
    public final BaseActivity activity;

    @Override
    public final void onStateUpdate(InstallState obj) {

        AppCompatTextView $statusView = statusView;
        AppUpdater this$0 = owner;
        BaseActivity $activity = activity;

        InstallState state = (InstallState) obj;

        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($activity, "$activity");
        Intrinsics.checkNotNullParameter(state, "it");

        // Clicks are disabled on every status change and re-enabled only for unknown and failed
        // statuses, so the view accepts taps again only after a failure.
        $statusView.setClickable(false);

        switch (state.installStatus()) {
            case 0: // unknown
            case 5: // failed
                $statusView.setClickable(true);
                this$0.trackEvent("flexible_app_update_failed", 0);
                $statusView.setText($activity.getString(R.string.info_failed));
            break;
            case 2: // downloading
			$statusView
					.setText(
							$activity.getString(R.string.info_downloading)
					);
            break;
            case 4: // installed
                this$0.trackEvent("flexible_app_update_success", 0);
                $statusView.setText($activity.getString(R.string.info_installed));
                // Unregisters whatever listener the owner currently holds, which is this one when
                // the click listener registered it. A null field throws instead.
                UpdateStateListener listener = this$0.updateListener;
                if (listener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("updateListener");
                    throw null;
                }
                this$0.appUpdateManager.unregisterListener(listener);
            break;
            case 1: // pending
			$statusView
					.setText(
							$activity.getString(R.string.info_pending)
					);
            break;
            case 11: // downloaded, ask the user to install
                $statusView.setText($activity.getString(R.string.info_installing));
                // The download is not installed here: the confirmation dialog is shown while the
                // status reads as installing.
                Objects.requireNonNull(UpdateDialog.Companion);
                UpdateDialog confirmDialog = new UpdateDialog();

                confirmDialog.show(
                        $activity.getSupportFragmentManager(),
                        "app_update_dialog"
                );
            break;
            case 3: // installing
			$statusView
					.setText(
						$activity.getString(R.string.info_installing)
					);
            break;
            case 6: // canceled
                this$0.trackEvent("flexible_app_update_canceled", 0);
                $statusView.setText($activity.getString(R.string.info_canceled));
            break;
            // Any status code not listed above shows the restart message.
            default:
                $statusView.setText($activity.getString(R.string.info_restart));
        }
    }

    public UpdateStateListener(final AppCompatTextView $statusView, final AppUpdater this$0, final BaseActivity $activity) {
        statusView = $statusView;
        owner = this$0;
        activity = $activity;
    }
}
