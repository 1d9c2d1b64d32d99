/*
 * Injection provider for Migration9To10. It keeps a Serializer provider and, on each get(), pulls
 * a serializer from it and hands it to a newly built migration, so that provider's scope decides
 * whether instances are shared.
 */
package com.quadatro.app.data.local.migrations;

import app.templatelayout.Serializer;

import javax.inject.Provider;

public final class Migration9To10_Factory implements Provider<Migration9To10> {
  private final Provider<Serializer> jsonSerializerProvider;

  public Migration9To10_Factory(Provider<Serializer> jsonSerializerProvider) {
    this.jsonSerializerProvider = jsonSerializerProvider;
  }

  @Override
  public Migration9To10 get() {
    return newInstance(jsonSerializerProvider.get());
  }

  public static Migration9To10_Factory create(Provider<Serializer> jsonSerializerProvider) {
    return new Migration9To10_Factory(jsonSerializerProvider);
  }

  public static Migration9To10 newInstance(Serializer jsonSerializer) {
    return new Migration9To10(jsonSerializer);
  }
}
