/*
 * Dependency-injection provider that chooses a MediaUriFactory implementation by Android SDK
 * level, resolving a Context and building a new writer on every get call.
 */
package app.network;

import android.content.Context;
import android.os.Build;

import app.files.LegacyMediaStoreWriter;
import app.files.MediaUriFactory;
import app.files.ScopedMediaStoreWriter;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class StorageProvider implements Provider {

  public final Provider<Context> contextProvider;


  public static MediaUriFactory createStorage(Context context) {
    // A null context fails here, before either writer is built.
    Intrinsics.checkNotNullParameter(context, "context");
    // SDK 29 or later gets ScopedMediaStoreWriter; 28 or earlier gets LegacyMediaStoreWriter.
    return Build.VERSION.SDK_INT >= 29 ? new ScopedMediaStoreWriter(context) : new LegacyMediaStoreWriter(context);
  }

  @Override
  public Object get() {
    return createStorage(this.contextProvider.get());
  }

  /**
   * Initializes this provider.
   *
   * @param contextProvider provider for context instances.
   */
  public StorageProvider(Provider<Context> contextProvider) {
    super();
    this.contextProvider = contextProvider;
  }
}
