/*
 * Base activity wired into Hilt. On the first context-available callback, it has its lazily
 * created component inject the activity. It routes default view-model creation through Hilt's
 * activity factory.
 */
package app.collection.preview;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import ui2.BaseActivity;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    /**
     * Created once under double-checked locking. Volatile makes a manager built on one thread
     * visible to other threads without taking the lock.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by PreviewInjectionCallback so that injection happens at most once.
     */
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new PreviewInjectionCallback(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
