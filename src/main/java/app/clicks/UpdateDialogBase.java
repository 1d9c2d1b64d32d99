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

/**
 * Base for UpdateDialog. It wraps the context, builds the component lazily and injects only once.
 */
public abstract class UpdateDialogBase extends BaseDialogFragment implements dagger.hilt.internal.GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;

    @Override
    public void W(Activity activity) {
        super.W(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The check passes only when no wrapper exists yet or the existing wrapper resolves to
        // this same activity.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        // Both W and X reach here. The injected flag keeps injection to one run.
        this.inject();
    }

    @Override
    public Context q() {
        // Returns null only when there is neither a parent context nor a wrapper. Once a wrapper
        // exists, it is returned even if super.q() is null.
        if (super.q() == null && this.contextWrapper == null) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    public final void ensureContextWrapper() {
        // The wrapper is built once, so later calls keep the first context it wrapped.
        if (this.contextWrapper == null) {
            Context context = super.q();
            this.contextWrapper = new ViewComponentManager.FragmentContextWrapper(context, this);
        }

    }

    @Override
    public LayoutInflater d0(Bundle bundle) {
        LayoutInflater inflater = super.d0(bundle);
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory v() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.v());
    }

    @Override
    public final Object i() {
        // Lazily created with double-checked locking
        if (this.componentManager == null) {
            // The volatile field makes the unlocked null check valid. The second check stops two
            // threads from both creating a manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    @Override
    public void X(Context context) {
        super.X(context);
        this.ensureContextWrapper();
        this.inject();
    }

    public void inject() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call during injection does
            // nothing.
            this.injected = true;
            UpdateDialogInjector injector = (UpdateDialogInjector) this.i();
            // The cast assumes UpdateDialog is the only subclass.
            injector.injectUpdateDialog((UpdateDialog) this);
        }

    }

    public UpdateDialogBase() {
        this.componentLock = new Object();
        this.injected = false;
    }
}
