/*
 * Hilt base for the filters fragment. On attach it creates a context wrapper tied to the
 * fragment's component and injects the fragment once. It routes getContext and layout inflation
 * through that wrapper, so views and lookups see the component. generatedComponent lazily builds
 * the fragment component that injectOnce casts to FilterPickerInjector, and the default view-model
 * factory is wrapped so Hilt can supply view models.
 */
package filters.ui;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseEditorFilterFragment extends androidx.fragment.app.Fragment implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager = null;

    public final Object componentLock = new Object();

    public boolean injected = false;

    /**
     * Null until the first attach, then created once and kept for the fragment's lifetime.
     */
    public ContextWrapper contextWrapper;

    public BaseEditorFilterFragment() {
        super();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A fragment reattached to a different activity would keep a wrapper bound to the old one,
        // so that case fails fast with this message.
        dagger.hilt.internal.Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initComponentContext();
        injectOnce();
    }

    @Override
    public void onAttach(Context contextContext) {
        super.onAttach(contextContext);
        initComponentContext();
        // Both onAttach overloads may run for one attach. The null check in initComponentContext
        // and the injected flag make the second call do nothing.
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundleSavedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(bundleSavedInstanceState);
        // Wraps the inflater's context so that views inflated by this fragment are created with
        // the fragment component's context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    // Checked again under the lock so that two threads racing past the first check
                    // create only one manager.
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initComponentContext() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void injectOnce() {
        if (!this.injected) {
            this.injected = true;
            ((FilterPickerInjector) generatedComponent()).inject((FiltersFragment) this);
        }
    }

    @Override
    public Context getContext() {
        // Before attach both are null, and null is returned as a plain Fragment would. After
        // attach, the wrapper is created on demand and returned instead of the host context.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        initComponentContext();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
