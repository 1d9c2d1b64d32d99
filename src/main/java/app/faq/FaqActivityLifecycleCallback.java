/*
 * Performs FaqActivity's one-time injection when the activity's context becomes available, using
 * the flag and component held by BaseFaqActivity.
 */
package app.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quadatro.app.presentation.scenes.settings.faq.FaqActivity;

public class FaqActivityLifecycleCallback implements OnContextAvailableListener {
    public final BaseFaqActivity activity;

    public FaqActivityLifecycleCallback(BaseFaqActivity baseFaqActivity) {
        this.activity = baseFaqActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseFaqActivity baseFaqActivity = this.activity;
        if (!baseFaqActivity.injected) {
            // The flag is set before injecting, so a repeated context callback never injects
            // twice. The cast requires the base to be a FaqActivity.
            baseFaqActivity.injected = true;
            ((FaqActivityInjector) baseFaqActivity.generatedComponent()).inject((FaqActivity) baseFaqActivity);
        }
    }
}
