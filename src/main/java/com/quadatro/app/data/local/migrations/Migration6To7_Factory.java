/*
 * Provides Migration6To7 for injection. The factory has no state, so create always returns the one
 * shared instance and get builds a new migration.
 */
package com.quadatro.app.data.local.migrations;

import javax.inject.Provider;

public final class Migration6To7_Factory implements Provider<Migration6To7> {
  @Override
  public Migration6To7 get() {
    return newInstance();
  }

  public static Migration6To7_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Migration6To7 newInstance() {
    return new Migration6To7();
  }

  /**
   * INSTANCE is built only when the holder is first initialized, which happens once, the first
   * time create is called.
   */
  public static final class InstanceHolder {
    private static final Migration6To7_Factory INSTANCE = new Migration6To7_Factory();

    private InstanceHolder() {}
  }
}
