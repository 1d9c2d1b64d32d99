/*
 * Ties UpdateDialog to a Hilt component. On attach it wraps the host context in a Hilt context
 * wrapper, refuses reattachment to another activity, and once per instance casts the lazily built
 * component to UpdateDialogInjector and passes itself to injectUpdateDialog. getContext returns
 * the cached wrapper, onGetLayoutInflater wraps the inflater's context, and view models come from
 * Hilt's fragment factory. The cast in inject means the instance must be an UpdateDialog.
 */
package app.clicks;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import ui2.BaseDialogFragment;

public abstract class UpdateDialogBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // A first attach passes because the wrapper is null; a later attach whose activity differs
        // from the wrapper's makes checkState fail with the given message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public Context getContext() {
        // Returns null only when there is no host context and no cached wrapper; otherwise the
        // wrapper is ensured and returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Read once, at the first call; the wrapper built from it is cached in contextWrapper.
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Unlike contextWrapper, this wrapper around the inflater's context is rebuilt on every
        // call.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again under the lock so that only one manager is ever stored; volatile
                // lets the outer check skip locking once the manager is set.
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.inject();
    }

    public void inject() {
        // The flag is set before the component call, so a repeat from the other onAttach overload
        // does nothing.
        if (!this.injected) {
            this.injected = true;
            UpdateDialogInjector injector = (UpdateDialogInjector) this.generatedComponent();
            injector.injectUpdateDialog((UpdateDialog) this);
        }

    }

    public UpdateDialogBase() {
        this.componentLock = new Object();
        this.injected = false;
    }
}
