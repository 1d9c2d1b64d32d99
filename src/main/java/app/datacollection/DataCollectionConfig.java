/*
 * Decides once, at construction, whether automatic data collection starts enabled. A value in the
 * named shared preferences file wins, then the manifest meta-data entry, then true. Nothing in
 * this class updates dataCollectionEnabled after the constructor sets it.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import fd.c_2;

public class DataCollectionConfig {

  /**
   * Key looked up in the shared preferences and, failing that, in the manifest meta-data.
   */
  static final String DATA_COLLECTION_DEFAULT_ENABLED = "firebase_data_collection_default_enabled";
  public final c_2 settings;
  public final Context context;
  public final SharedPreferences prefs;
  public boolean dataCollectionEnabled;

  public DataCollectionConfig(Context context, String str, c_2 settings) {

    // On API 24 and above, the preferences come from device-protected storage, which can be read
    // before the user unlocks the device.
    if (Build.VERSION.SDK_INT >= 24) {
      context = context.createDeviceProtectedStorageContext();
    }
    this.context = context;
    // The str argument is part of the file name, so each name gets its own preferences file.
    this.prefs = context.getSharedPreferences("com.google.firebase.common.prefs:" + str, Context.MODE_PRIVATE);
    this.settings = settings;
    this.dataCollectionEnabled = readAutoDataCollectionEnabled();
  }

  /**
   * @return {@code true} unless data collection is disabled in the preferences or the manifest meta-data.
   */
  private boolean readAutoDataCollectionEnabled() {
    // The default of true is never used here, because contains has just confirmed that the key
    // exists.
    if (prefs.contains(DATA_COLLECTION_DEFAULT_ENABLED)) return prefs.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED, true);
    else try {
      final PackageManager packageManager = context.getPackageManager();
      if (packageManager != null) {
        final ApplicationInfo metaData = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (metaData != null && (metaData.metaData != null) && metaData.metaData.containsKey(DATA_COLLECTION_DEFAULT_ENABLED)) return metaData.metaData.getBoolean(DATA_COLLECTION_DEFAULT_ENABLED);
      }
    } catch (PackageManager.NameNotFoundException ignored) {}
    // Reached when the key is in neither place, when the package manager is null, or when the
    // package is not found.
    return true;
  }
}
