/*
 * Base for the home activity that wires Hilt injection. The constructor registers a listener that
 * injects once a context is available, and generatedComponent lazily builds the activity component
 * that this injection casts and uses. The default view-model factory is wrapped so Hilt can supply
 * view models.
 */
package app.home.coroutines;

import ui2.BaseActivity;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_HomeActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager = null;

    public final Object componentLock = new Object();

    /**
     * HomeInjectListener sets this before injecting, so injection runs at most once per instance.
     */
    public boolean injected = false;

    public Hilt_HomeActivity() {
        addOnContextAvailableListener(new HomeInjectListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so that two threads racing past the first check
                // create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
}
