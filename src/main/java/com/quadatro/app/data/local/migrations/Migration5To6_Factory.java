/*
 * Supplies Migration5To6 for injection. create returns one shared, stateless factory from the
 * holder, and get returns a new migration each time.
 */
package com.quadatro.app.data.local.migrations;

import javax.inject.Provider;

public final class Migration5To6_Factory implements Provider<Migration5To6> {
  @Override
  public Migration5To6 get() {
    return newInstance();
  }

  public static Migration5To6_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Migration5To6 newInstance() {
    return new Migration5To6();
  }

  /**
   * The JVM initializes this holder once, when create first reads INSTANCE, so every caller shares
   * that factory.
   */
  public static final class InstanceHolder {
    private static final Migration5To6_Factory INSTANCE = new Migration5To6_Factory();

    private InstanceHolder() {}
  }
}
