/*
 * Provides Migration4To5 for injection. create returns one shared factory built lazily by the
 * holder, and each get builds a new migration.
 */
package com.quadatro.app.data.local.migrations;

import javax.inject.Provider;

public final class Migration4To5_Factory implements Provider<Migration4To5> {
  @Override
  public Migration4To5 get() {
    return newInstance();
  }

  public static Migration4To5_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Migration4To5 newInstance() {
    return new Migration4To5();
  }

  /**
   * INSTANCE is created when this holder class is first initialized, which happens once, on the
   * first create call.
   */
  public static final class InstanceHolder {
    private static final Migration4To5_Factory INSTANCE = new Migration4To5_Factory();

    private InstanceHolder() {}
  }
}
