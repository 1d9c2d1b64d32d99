/*
 * Drives the splash screen from two observed values, acting on the shared activity. Sync status by
 * ordinal: 0 shows and starts the loading animation, 1 shows the no-internet state, and 2 launches
 * CountCollectionsTask on the view model. A collection count of 0 shows no-internet. Any other
 * count schedules the daily sync work, sets syncCompleted and calls navigateToHomeIfReady, which
 * LogoAnimationEndAction also calls after setting assetsLoaded.
 */
package app.presentation.splash;

import android.app.Application;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.quadatro.app.R;
import com.quadatro.app.data.remote.SyncStatus;
import com.quadatro.app.presentation.scenes.splash.SplashActivity;
import com.quadatro.app.presentation.scenes.splash.SplashViewModel;
import com.quadatro.app.presentation.workers.SyncWorker;

import java.util.concurrent.TimeUnit;

// Type 0 observes the sync status, any other type observes the collection count.
public final class SplashStateObserver implements Observer {
    public final SplashActivity activity;
    public final int type;

    public SplashStateObserver(SplashActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object item) {
        switch (this.type) {
            case 0:
                SplashActivity splashActivity = this.activity;
                SyncStatus status = (SyncStatus) item;
                // Ordinals above 2 match no case and change nothing.
                switch(status.ordinal()) {
                    case 0:
                        // Starts the animation and reveals the views only while they are hidden,
                        // so repeated status 0 updates do not restart it; the text is reset every
                        // time.
                        if (splashActivity.getLoadingView().getVisibility() != View.VISIBLE) {
                            splashActivity.getLoadingView().playAnimation();
                            splashActivity.getLoadingAssetsText().setVisibility(View.VISIBLE);
                            splashActivity.getLoadingView().setVisibility(View.VISIBLE);
                        }

                        splashActivity.getLoadingAssetsText().setText(R.string.loading_assets);
                        break;
                    case 1:
                        splashActivity.showNoInternet();
                        break;
                    case 2:
                        SplashViewModel model = splashActivity.getViewModel();
                        model.launch(new CountCollectionsTask(model, null));
                }
                break;
            default:
                // Any type other than 0 expects an Integer payload; any other payload fails the
                // cast.
                this.onChanged((Integer)item);
        }
    }

    private final void onChanged(Integer count) {
        SplashActivity splashActivity = this.activity;
        // Unboxes the count, so a null payload throws NullPointerException.
        if (count == 0) {
            splashActivity.showNoInternet();
        } else {
            Application application = splashActivity.getApplication();
            Constraints constraints = (new Constraints.Builder()).setRequiredNetworkType(NetworkType.CONNECTED).setRequiresBatteryNotLow(true).build();
            WorkManager workManager = WorkManager.getInstance(application);
            // Runs once a day, first after a one-minute delay, and only while the device is
            // connected and the battery is not low.
            PeriodicWorkRequest syncWork = (new androidx.work.PeriodicWorkRequest.Builder(SyncWorker.class, 1L, TimeUnit.DAYS)).setInitialDelay(1L, TimeUnit.MINUTES).setConstraints(constraints).build();
            // REPLACE under a fixed unique name cancels any earlier schedule of this work, so
            // repeated nonzero counts keep a single periodic sync.
            workManager.enqueueUniquePeriodicWork("unveil.sync.collections", ExistingPeriodicWorkPolicy.REPLACE, syncWork);
            // The flag is set before the check so that navigateToHomeIfReady sees this side as
            // done.
            this.activity.syncCompleted = true;
            this.activity.navigateToHomeIfReady();
        }
    }
}
