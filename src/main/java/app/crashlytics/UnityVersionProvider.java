/*
 * Reads the Crashlytics Unity version string resource at most once per instance and caches it,
 * logging the value when one is found.
 */
package app.crashlytics;

import android.content.Context;

import nc.e_2;

public class UnityVersionProvider implements VersionProvider {

  public final Context context;
  public String unityVersion;
  public boolean unityVersionLoaded = false;

  public UnityVersionProvider(Context context) {
    this.context = context;
  }

  public String getUnityVersion() {
    if (!unityVersionLoaded) {
      final int id = e_2.g(context, "com.google.firebase.crashlytics.unity_version", "string");
      if (id != 0) {
        unityVersion = context.getResources().getString(id);
        kc.b_2.c.e("Unity Editor version is: " + unityVersion);
      }
      // The version is marked loaded even when the id is 0, so a missing resource is not looked up
      // again and null is returned from then on.
      unityVersionLoaded = true;
    }
    return unityVersion != null ? unityVersion : null;
  }
}
