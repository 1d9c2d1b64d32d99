/*
 * Runs the one-time Hilt injection of SubscriptionActivity as soon as its base activity gets a
 * context. The injected flag is checked and set first, and then the generated component, cast to
 * SubscriptionInjector, injects the activity.
 */
package app.subscription;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

public class SubscriptionInjectCallback implements OnContextAvailableListener {
    public final SubscriptionBaseActivity owner;

    public SubscriptionInjectCallback(SubscriptionBaseActivity subscriptionBaseActivity) {
        this.owner = subscriptionBaseActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        SubscriptionBaseActivity owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            ((SubscriptionInjector) owner.generatedComponent()).inject((SubscriptionActivity) owner);
        }
    }
}
