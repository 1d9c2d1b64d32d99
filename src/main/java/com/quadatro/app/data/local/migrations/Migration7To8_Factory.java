/*
 * Dependency-injection provider for Migration7To8: create() returns one shared factory held in
 * InstanceHolder, and each get() builds a new migration.
 */
package com.quadatro.app.data.local.migrations;

import javax.inject.Provider;

public final class Migration7To8_Factory implements Provider<Migration7To8> {
  @Override
  public Migration7To8 get() {
    return newInstance();
  }

  public static Migration7To8_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Migration7To8 newInstance() {
    return new Migration7To8();
  }

  public static final class InstanceHolder {
    private static final Migration7To8_Factory INSTANCE = new Migration7To8_Factory();
  }
}
