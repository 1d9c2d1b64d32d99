/*
 * Performs injection for a Hilt_HomeActivity at most once, by checking and setting its shared
 * injected flag before casting its generated component to HomeActivityInjector.
 */
package app.home.coroutines;

import android.content.Context;

import com.quadatro.app.presentation.scenes.home.HomeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/*
 * Injects the home activity once its context becomes available.
 */
public class HomeInjectListener implements OnContextAvailableListener {
    public HomeInjectListener(Hilt_HomeActivity hiltHomeActivity) {
        this.component = hiltHomeActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        Hilt_HomeActivity hiltHomeActivity = HomeInjectListener.this.component;
        if (!hiltHomeActivity.injected) {
            // Set before injecting, so a later context callback on the same activity skips
            // injection. The cast below requires the instance to be a HomeActivity.
            hiltHomeActivity.injected = true;
            ((HomeActivityInjector) hiltHomeActivity.generatedComponent()).injectHome((HomeActivity) hiltHomeActivity);
        }
    }

    public final Hilt_HomeActivity component;
}
