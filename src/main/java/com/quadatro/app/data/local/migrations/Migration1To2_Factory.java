/*
 * Supplies Migration1To2 instances for dependency injection. It holds providers for a Context and
 * a ThumbnailCache. get reads both providers each time it is called and passes the values to
 * newInstance, which can also build the migration from values the caller already has.
 */
package com.quadatro.app.data.local.migrations;

import android.content.Context;

import app.files.ThumbnailCache;

import javax.inject.Provider;

public final class Migration1To2_Factory implements Provider<Migration1To2> {
  private final Provider<Context> contextProvider;

  private final Provider<ThumbnailCache> thumbnailProvider;

  public Migration1To2_Factory(Provider<Context> contextProvider,
      Provider<ThumbnailCache> thumbnailProvider) {
    this.contextProvider = contextProvider;
    this.thumbnailProvider = thumbnailProvider;
  }

  @Override
  public Migration1To2 get() {
    // The providers are read here and not in the constructor, so building the factory creates no
    // dependency until a migration is requested.
    return newInstance(contextProvider.get(), thumbnailProvider.get());
  }

  public static Migration1To2_Factory create(Provider<Context> contextProvider,
      Provider<ThumbnailCache> thumbnailProvider) {
    return new Migration1To2_Factory(contextProvider, thumbnailProvider);
  }

  public static Migration1To2 newInstance(Context context, ThumbnailCache thumbnail) {
    return new Migration1To2(context, thumbnail);
  }
}
