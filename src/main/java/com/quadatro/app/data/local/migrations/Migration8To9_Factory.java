/*
 * Injection provider for Migration8To9 that holds a Serializer provider. Each get() takes a
 * serializer from that provider and passes it to a new migration, so the provider decides whether
 * the serializer is shared.
 */
package com.quadatro.app.data.local.migrations;

import app.templatelayout.Serializer;

import javax.inject.Provider;

public final class Migration8To9_Factory implements Provider<Migration8To9> {
  private final Provider<Serializer> jsonSerializerProvider;

  public Migration8To9_Factory(Provider<Serializer> jsonSerializerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  @Override
  public Migration8To9 get() {
    return newInstance(jsonSerializerProvider.get());
  }

  public static Migration8To9_Factory create(Provider<Serializer> jsonSerializerProvider) {
    return new Migration8To9_Factory(jsonSerializerProvider);
  }

  public static Migration8To9 newInstance(Serializer jsonSerializer) {
    return new Migration8To9(jsonSerializer);
  }
}
