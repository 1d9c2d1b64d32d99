/*
 * Supplies Migration3To4 for injection. The factory has no state, so create returns a single
 * shared instance and get makes a new migration on each call.
 */
package com.quadatro.app.data.local.migrations;

import javax.inject.Provider;

public final class Migration3To4_Factory implements Provider<Migration3To4> {
  @Override
  public Migration3To4 get() {
    return newInstance();
  }

  public static Migration3To4_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Migration3To4 newInstance() {
    return new Migration3To4();
  }

  /**
   * The holder class is initialized lazily and only once, so INSTANCE is built the first time
   * create reads it.
   */
  public static final class InstanceHolder {
    private static final Migration3To4_Factory INSTANCE = new Migration3To4_Factory();

    private InstanceHolder() {}
  }
}
