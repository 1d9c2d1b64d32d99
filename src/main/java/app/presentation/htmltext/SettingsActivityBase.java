/*
 * Base activity that gives its subclass Hilt injection. The constructor registers a
 * SettingsActivityInjector, which on the first available context fetches the lazily built activity
 * component and injects the activity. The default ViewModel factory is wrapped by Hilt's activity
 * factory.
 */
package app.presentation.htmltext;

import ui2.BaseActivity;

import androidx.lifecycle.ViewModelProvider;

public abstract class SettingsActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public SettingsActivityBase() {
        addOnContextAvailableListener(new SettingsActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The null check is repeated under the lock so that two threads cannot both create
                // a manager, and volatile makes the finished write visible to other threads.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
