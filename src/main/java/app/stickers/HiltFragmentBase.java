/*
 * Adds Hilt injection to the stickers bottom sheet: when the fragment attaches, it wraps the host
 * context in a component context and then injects itself once through a component taken from a
 * lazily built FragmentComponentManager. getContext returns that same wrapper, and the layout
 * inflater is rebuilt over a wrapper too, so views and lookups resolve against this fragment's
 * component. The view-model factory is replaced by Hilt's fragment factory.
 */
package app.stickers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

public abstract class HiltFragmentBase extends ui2.BottomSheetFragment implements
        dagger.hilt.internal.GeneratedComponentManager {

    // Component context that wraps the base context of the fragment.
    public ContextWrapper contextWrapper;

    // Whether the fragment has been injected.
    public boolean componentInjected = false;

    // Lazily created component manager.
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;

    // Object to synchronize accesses to componentManager.
    public final Object componentLock = new Object();

    /** Injects the dependencies of the fragment once. */
    public void inject() {
        // Both onAttach overloads call inject. The flag is set before the injector call, so every
        // later call does nothing.
        if (!componentInjected) {
            componentInjected = true;
            ((StickersFragmentInjector) generatedComponent()).inject((StickersFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The check passes on the first attach, when no wrapper exists yet, or when the existing
        // wrapper still leads to this same activity. Attaching to a different activity fails with
        // this message, because the wrapper that is kept would still point at the old activity.
        dagger.hilt.internal.Preconditions.checkState(
                wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        return LayoutInflater.from(

                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked locking. The volatile field lets the unlocked read see a fully
        // built manager, and the second check under componentLock stops two threads from each
        // creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            // This reads super.getContext() because this class's own getContext calls back into
            // this method.
            contextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super
                    .getContext(), this);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context getContext() {
        // Null while the fragment has no host context, so the wrapper is never handed out after
        // detach.
        if (super.getContext() == null) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory gets the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
