/*
 * Hooks PremiumCollectionDialog into Hilt. On attach it wraps the host context in a Hilt context
 * wrapper, checks that the fragment is not being reattached to another activity, and then injects
 * once through a lazily built FragmentComponentManager whose component is cast to
 * PremiumCollectionDialogInjector. getContext and onGetLayoutInflater hand out wrapped contexts,
 * and view models use Hilt's fragment factory. The cast in inject means the instance must be a
 * PremiumCollectionDialog.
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

public abstract class PremiumDialogBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // On a first attach the wrapper is null and the check passes; later, a wrapper whose
        // activity differs from this one makes checkState fail with the given message.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.inject();
    }

    @Override
    public Context getContext() {
        // Returns null only when both the host context and the wrapper are missing; a wrapper that
        // already exists is returned even after the host context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Wraps super.getContext() as it is at the first call; later calls reuse the result.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }

    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Each call wraps the inflater's context anew rather than reusing contextWrapper.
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
                // The repeated null check under the lock means only one manager is ever created,
                // even when threads race; volatile lets the first check run without the lock.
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
        // The flag is set before the injector runs, so a second onAttach callback skips injection.
        if (!this.injected) {
            this.injected = true;
            PremiumCollectionDialogInjector injector = (PremiumCollectionDialogInjector) this.generatedComponent();
            injector.inject((PremiumCollectionDialog) this);
        }

    }

    public PremiumDialogBase() {
        this.componentLock = new Object();
        this.injected = false;
    }
}
