/*
 * Lazily creates one Hilt activity component for the splash screen, guarded by double-checked
 * locking on componentLock, and wraps the default ViewModel factory with Hilt's. The constructor
 * registers SplashStartListener, which owns the injection step and flips the injected flag kept
 * here. The component is therefore first built when the context becomes available.
 */
package app.presentation.splash;

import androidx.lifecycle.ViewModelProvider;

import ui2.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SplashBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public SplashBaseActivity() {
        this.addOnContextAvailableListener(new SplashStartListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
