/*
 * Injection entry point that the generated component is cast to for SubscriptionActivity.
 */
package app.subscription;

import com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity;

public interface SubscriptionInjector {
    void inject(SubscriptionActivity activity);
}
