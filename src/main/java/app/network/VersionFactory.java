/*
 * Provider that builds a new RangeKeyFilter from 41 and the running device's SDK level on each get
 * call.
 */
package app.network;

import android.os.Build;

import app.templatelayout.TemplateItemFilter;

import javax.inject.Provider;

import ui.RangeKeyFilter;

public final class VersionFactory implements Provider {

  public static TemplateItemFilter createVersionInfo() {
    return new RangeKeyFilter(41, Build.VERSION.SDK_INT);
  }

  @Override
  public Object get() {
    return createVersionInfo();
  }
}
