/*
 * Same Hilt wiring for FaqItemDetailsActivity. A context-available listener injects once through a
 * lazily created ActivityComponentManager. View models are built by Hilt's activity factory over
 * the default factory.
 */
package app.faq;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import ui2.BaseActivity;

public abstract class BaseFaqItemDetailsActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager generatedComponentManager;

    public BaseFaqItemDetailsActivity() {
        // Registered in the constructor so injection runs as soon as a context exists, before the
        // subclass uses injected fields.
        addOnContextAvailableListener(new FaqItemDetailsLifecycleCallback(this));
    }

    public final Object componentLock = new Object();
    /**
     * Shared with FaqItemDetailsLifecycleCallback, which flips it before injecting.
     */
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Volatile read first; the lock is taken only while the manager is still null, and the
        // second check stops two threads from both creating one.
        if (this.generatedComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponentManager == null) {
                    this.generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.generatedComponentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
