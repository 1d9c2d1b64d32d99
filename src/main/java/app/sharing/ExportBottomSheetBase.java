/*
 * Hilt base for ExportFragment's bottom sheet: it gives the dialog fragment a fragment-scoped
 * context wrapper and injects it through SharingInjector. On attach the wrapper is made once and
 * injection runs once. After that, getContext and the layout inflater return the wrapper instead
 * of the host context, and the view model factory is wrapped for Hilt. A later attach to a
 * different activity is rejected.
 */
package app.sharing;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class ExportBottomSheetBase extends BottomSheetDialogFragment implements
    GeneratedComponentManager {
  /**
   * Context wrapper returned by {@link #getContext()}.
   */
  public ContextWrapper contextWrapper;

  /* Holds a reference to the component. */
  public volatile FragmentComponentManager componentManager;

  /* Lock used to managed access to componentManager. */
  public final Object componentLock = new Object();

  /* Flag that indicates whether we've injected the fragment. */
  public boolean injected = false;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // The cached wrapper belongs to the first activity, so a retained sheet reattached elsewhere
    // throws IllegalStateException here.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Call the super implementation to calculate the inflater.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see the Hilt wrapper as their context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Checked outside and inside the lock, so only the first caller builds the manager and later
    // callers avoid synchronizing.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  public final void ensureContext() {
    // Created once; later attaches reuse it, which is what the activity check in
    // onAttach(Activity) guards.
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
    }
  }

  public void inject() {
    // Stops the two onAttach overloads from both injecting; the cast requires every subclass to be
    // an ExportFragment.
    if (!injected) {
      injected = true;
      ((SharingInjector) (generatedComponent()))
          .inject((ExportFragment) this);
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContext();
    inject();
  }

  @Override
  public Context getContext() {
    // Returns null while detached, so the wrapper is never handed out after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory fragmentFactory = super.getDefaultViewModelProviderFactory();
    return DefaultViewModelFactories.getFragmentFactory(this, fragmentFactory);
  }
}
