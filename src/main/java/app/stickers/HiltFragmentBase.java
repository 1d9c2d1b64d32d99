package app.stickers;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.quadatro.app.presentation.scenes.editor.stickers.StickersFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Base for StickersFragment that wraps the fragment's context in a component context and injects
 * dependencies once, on whichever attach callback runs first.
 */
public abstract class HiltFragmentBase extends xg.e_2 implements
        dagger.hilt.internal.GeneratedComponentManager {

    // Component context that wraps the base context of the fragment.
    public ContextWrapper contextWrapper;

    // Whether the fragment has been injected.
    public boolean componentInjected = false;

    // Lazily created component manager.
    public volatile dagger.hilt.android.internal.managers.a_2 componentManager;

    // Object to synchronize accesses to componentManager.
    public final Object componentLock = new Object();

    /** Injects the dependencies of the fragment once. */
    public void inject() {
        // The flag is set before injecting, so the second attach callback (W or X) skips
        // injection.
        if (!componentInjected) {
            componentInjected = true;
            ((StickersFragmentInjector) i()).inject((StickersFragment) this);
        }
    }

    @Override
    public void W(Activity activity) {
        Q = true;
        // A null wrapper means this is the first attach; otherwise the wrapper must have been
        // built around this same activity.
        ContextWrapper wrapper = contextWrapper;
        qk.c_2.d(
                wrapper == null || dagger.hilt.android.internal.managers.a_2.c(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater d0(Bundle savedInstanceState) {
        LayoutInflater inflater = super.d0(savedInstanceState);
        // Views inflated through this inflater get a context tied to this fragment, not just the
        // activity.
        return LayoutInflater.from(

                new ViewComponentManager.FragmentContextWrapper(inflater, this)
        );
    }

    @Override
    public final Object i() {
        // Double-checked locking: the volatile field lets the unlocked read see only a fully built
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.a_2(this);
                }
            }
        }
        return componentManager.i();
    }

    public final void initializeComponentContext() {
        if (contextWrapper == null) {
            // Uses super.q() because this.q() calls back into this method and would recurse.
            contextWrapper = dagger.hilt.android.internal.managers.a_2.b(super
                    .q(), this);
        }
    }

    @Override
    public void X(Context context) {
        super.X(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public Context q() {
        // Null only before the fragment has a host context; once the wrapper exists it is always
        // returned.
        if (super.q() == null && contextWrapper == null) {
            return null;
        }
        initializeComponentContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.b_2 v() {
        return nk.a_2.b(this, super.v());
    }

}
