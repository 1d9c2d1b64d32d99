/*
 * Supplies the hosting activity's default ViewModel factory to the fragment's view-model lazy;
 * requireActivity throws if the fragment is not attached.
 */
package filters.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
  public final Fragment fragment;

  public ViewModelFactoryProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  @Override
  public Object invoke() {
    return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
  }
}
