/*
 * Base activity that wires Hilt injection into the editor. The constructor registers
 * EditorComponentInjector to run once a context is available. generatedComponent lazily creates a
 * single ActivityComponentManager, and view models are built through Hilt's activity factory,
 * which wraps the default one.
 */
package app.editor.continuations;

import ui2.BaseActivity;

public abstract class EditorBaseActivity extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager {

    public final Object componentLock = new Object();
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager component;
    public boolean injected = false;

    public EditorBaseActivity() {
        super();
        addOnContextAvailableListener(new EditorComponentInjector(this));
    }


    @Override
    public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field and componentLock means only one
        // ActivityComponentManager is created, even if several threads call this method at once.
        if (this.component == null) {
            synchronized (componentLock) {
                if (this.component == null) {
                    this.component = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return this.component.generatedComponent();
    }

}
