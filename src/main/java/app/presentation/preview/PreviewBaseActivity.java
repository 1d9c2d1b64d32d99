/*
 * Lazily creates one Hilt activity component per activity and uses it to inject the preview
 * screen's fields. The constructor registers PreviewStartListener, which calls inject once a
 * context is available. inject sets its flag before injecting, so a repeated dispatch does
 * nothing. The default ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.presentation.preview;

import androidx.lifecycle.ViewModelProvider;

import ui2.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class PreviewBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a manager published by
     * another thread.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public PreviewBaseActivity() {
        addOnContextAvailableListener(new PreviewStartListener(this));
    }

    @Override
    public final Object generatedComponent () {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    public void inject() {
        if (!injected) {
            injected = true;
            ((PreviewComponent) generatedComponent()).inject((PreviewCollectionActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
