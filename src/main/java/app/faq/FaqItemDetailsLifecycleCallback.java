/*
 * Runs FaqItemDetailsActivity's injection once, when its context becomes available, through
 * BaseFaqItemDetailsActivity's lazily built component.
 */
package app.faq;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quadatro.app.presentation.scenes.settings.faq.FaqItemDetailsActivity;

public class FaqItemDetailsLifecycleCallback implements OnContextAvailableListener {
    public final BaseFaqItemDetailsActivity activity;

    public FaqItemDetailsLifecycleCallback(BaseFaqItemDetailsActivity baseFaqItemDetailsActivity) {
        this.activity = baseFaqItemDetailsActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        BaseFaqItemDetailsActivity baseFaqItemDetailsActivity = this.activity;
        if (!baseFaqItemDetailsActivity.injected) {
            // The shared flag is flipped first, so a second context callback skips injection. The
            // cast requires the base to be a FaqItemDetailsActivity.
            baseFaqItemDetailsActivity.injected = true;
            ((FaqItemDetailsInjector) baseFaqItemDetailsActivity.generatedComponent()).inject((FaqItemDetailsActivity) baseFaqItemDetailsActivity);
        }
    }
}
