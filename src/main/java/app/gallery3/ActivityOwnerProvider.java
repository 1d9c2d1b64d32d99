/*
 * Zero-argument Kotlin function that returns the fragment given at construction;
 * UnsplashGalleryFragment wraps it in ViewModelStoreProvider so the view model lives in that
 * fragment's own store.
 */
package app.gallery3;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityOwnerProvider extends Lambda<Fragment> implements Function0<Fragment> {
  @Override
  public Fragment invoke() {
    return fragment;
  }

  public ActivityOwnerProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }

  public final Fragment fragment;
}
