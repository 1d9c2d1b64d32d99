/*
 * Base bottom sheet dialog fragment that wires Hilt injection by hand. On attach it wraps the host
 * context in a component context, lazily builds a FragmentComponentManager under a lock, and
 * injects once by casting the generated component to FragmentInjector. Layout inflation and the
 * default view-model factory also go through that component, so inflated views and view models see
 * the fragment's bindings. The cast in inject throws unless the runtime instance is a
 * SelectTemplateBottomSheetFragment.
 */
package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltBottomSheetFragment extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    /**
     * Built once by initializeComponentContext and reused by getContext after that.
     */
    public ContextWrapper componentContextWrapper;
    /**
     * Volatile so the double-checked locking in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Stops both onAttach overloads from injecting twice.
     */
    public boolean injected = false;

    @Override
    public void onAttach(Activity activity) {
        // marks the base fragment's onAttach as called
        super.onAttach(activity);
        ContextWrapper wrapper = componentContextWrapper;
        // On a repeat attach, fails unless the existing wrapper belongs to the same activity; the
        // first attach skips the check because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater's context so views it inflates get the component context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only while detached and before any wrapper exists; once built, the wrapper
        // keeps being returned.
        if (super.getContext() == null && this.componentContextWrapper == null) {
            return null;
        } else {
            this.initializeComponentContext();
            return this.componentContextWrapper;
        }
    }

    public final void initializeComponentContext() {
        if (this.componentContextWrapper == null) {
            this.componentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public void inject() {
        if (!this.injected) {
            // Flag is set before the call, so a reentrant inject does nothing.
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).inject((SelectTemplateBottomSheetFragment) this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still unset.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }
}
