/*
 * Sets the flag before injecting, so any later context dispatch skips injection. Both casts
 * require the activity to be a SplashActivity whose component implements SplashInjector.
 */
package app.presentation.splash;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quadatro.app.presentation.scenes.splash.SplashActivity;

// Injects the splash activity once, as soon as it has a context.
public class SplashStartListener implements OnContextAvailableListener {
    public final SplashBaseActivity activity;

    public SplashStartListener(SplashBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!this.activity.injected) {
            this.activity.injected = true;
            ((SplashInjector) this.activity.generatedComponent()).inject((SplashActivity) this.activity);
        }
    }
}
