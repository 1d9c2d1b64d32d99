/*
 * Gives the subscription screen a Hilt activity component and a Hilt-aware view model factory. The
 * constructor registers a callback that injects the activity once its context exists.
 * generatedComponent creates the component manager lazily under a lock, and the default factory
 * wraps the superclass factory.
 */
package app.subscription;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import ui2.BaseActivity;

public abstract class SubscriptionBaseActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile, so a manager published by one thread is seen fully built by other threads on the
     * unlocked first read.
     */
    public volatile ActivityComponentManager componentHolder;
    public final Object componentLock = new Object();
    /**
     * SubscriptionInjectCallback sets this flag so that injection runs at most once.
     */
    public boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public SubscriptionBaseActivity() {
        addOnContextAvailableListener(new SubscriptionInjectCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        ActivityComponentManager activityComponentManager = this.componentHolder;
        if (activityComponentManager == null) {
            // Double-checked locking: the second read under the lock stops two threads that both
            // saw null from each building a manager.
            synchronized (this.componentLock) {
                activityComponentManager = this.componentHolder;
                if (activityComponentManager == null) {
                    activityComponentManager = new ActivityComponentManager(this);
                    this.componentHolder = activityComponentManager;
                }
            }
        }
        return activityComponentManager.generatedComponent();
    }
}
