/*
 * HiltFragment gives WhatsNewDialogFragment a Hilt fragment component. On attach it wraps the host
 * context once, then has the lazily built component inject the fragment at most once. getContext()
 * and the layout inflater both hand out the wrapped context, so views and lookups resolve through
 * that component. The default ViewModel factory is also routed through Hilt.
 */
package app.whatsnew;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

import ui2.BaseDialogFragment;

// Hilt base of WhatsNewDialogFragment: wraps its context and injects its members on attach.
public abstract class HiltFragment extends BaseDialogFragment
    implements GeneratedComponentManager<Object> {

  /**
   * Created once per instance and reused on later calls.
   */
  public ContextWrapper contextWrapper;

  /**
   * volatile lets the double-checked creation in generatedComponent() publish the manager safely
   * to other threads.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Fails if the fragment is reattached to a different activity, for example when the instance
    // has been retained. The stored wrapper would still point at the old host.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments"
            + " should not be retained.");
    ensureContextWrapper();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Use cloned LayoutInflater for injected Fragments
    LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(result, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the lock is taken only while the manager is still unset.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Wraps the raw context from super, not the overridden getContext(), which would call back
      // into this method.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injecting, so the second onAttach overload, which runs in the same
      // attach, skips injection.
      injected = true;
      ((WhatsNewInjector) generatedComponent()).inject2((WhatsNewDialogFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  @Override
  public Context getContext() {
    // Before attach there is no base context to wrap, so null is returned unchanged.
    if (super.getContext() == null) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
