/*
 * Zero-argument function that resolves a view model store lazily: each call runs the stored
 * producer, casts its result to ViewModelStoreOwner and returns that owner's store.
 */
package app.gallery3;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
  @Override
  public final ViewModelStore invoke() {
    ViewModelStore viewModelStore = ((ViewModelStoreOwner)this.provider.invoke()).getViewModelStore();
    // A null store fails here, with the producer named in the message.
    Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
    return viewModelStore;
  }

  public ViewModelStoreProvider(Function0 function0) {
    super(0);
    // The producer must return a ViewModelStoreOwner, or invoke throws ClassCastException.
    this.provider = function0;
  }

  public final Function0 provider;
}
