/*
 * Provides Migration2To3 for injection. The migration needs no dependencies, so create always
 * returns one shared factory, and each get builds a new migration.
 */
package com.quadatro.app.data.local.migrations;

import javax.inject.Provider;

public final class Migration2To3_Factory implements Provider<Migration2To3> {
  @Override
  public Migration2To3 get() {
    return newInstance();
  }

  public static Migration2To3_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Migration2To3 newInstance() {
    return new Migration2To3();
  }

  /**
   * The factory is built when this holder class is first initialized, and the JVM does that only
   * once, so every create call returns the same object.
   */
  public static final class InstanceHolder {
    private static final Migration2To3_Factory INSTANCE = new Migration2To3_Factory();

    private InstanceHolder() {}
  }
}
