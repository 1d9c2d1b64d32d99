package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Base for the device-media gallery. It wraps the context, creates the fragment component lazily and
 * delivers this LocalGalleryFragment to the component once.
 */
public abstract class BaseGalleryFragment extends Fragment implements GeneratedComponentManager {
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
    // Fails if the fragment is reattached to another activity, since the existing wrapper still
    // refers to the first one.
    Preconditions.checkState(
        wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be"
            + " retained.");
    ensureContext();
    // Called from both onAttach overloads; only the first call injects.
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Call the super implementation to calculate the inflater.
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking over the volatile field, so only one manager is ever created.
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
    if (contextWrapper == null) {
      contextWrapper =
          FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment= */ this);
    }
  }

  public void inject() {
    if (!injected) {
      // The flag is raised before the call, so a failure is not retried. The cast requires this to
      // be a LocalGalleryFragment.
      injected = true;
      ((GalleryHostInjector) (generatedComponent()))
          .injectLocalGalleryFragment((LocalGalleryFragment) this);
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
    // Null while detached, so the wrapper is never handed out after detach.
    if (super.getContext() == null) {
      return null;
    }
    ensureContext();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    ViewModelProvider.Factory fragmentFactory = super.getDefaultViewModelProviderFactory();
    // The default factory becomes the fallback for ViewModelFactories.
    return DefaultViewModelFactories.getFragmentFactory(this, fragmentFactory);
  }
}
