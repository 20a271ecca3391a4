package app.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.util.ContextHelper;

/**
 * Checks to see if Data Collection has been enabled. We default to being enabled, which means this
 * can return true even if the settings value has never been set.
 */
public final class DataCollectionSettings {
  public final boolean dataCollectionEnabled;

  /**
   * Constructs DataCollectionSettings for reading dataCollectionDefaultEnabled config from {@link
   * SharedPreferences} or {@link android.content.pm.ApplicationInfo#metaData AppInfo metaData}.
   *
   * @param appContext context whose application context is used.
   * @param persistenceKey suffix of the preferences file name.
   */
  public DataCollectionSettings(Context appContext, String persistenceKey) {
    // Preferences are opened from the application context, so the same file is read whatever
    // context the caller passes in.
    appContext = ContextHelper.getAppContext(appContext);
    SharedPreferences preferences =
        appContext.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);

    // A stored preference always wins over manifest metadata, even when it holds false.
    if (preferences.contains("firebase_data_collection_default_enabled")) {
      dataCollectionEnabled =
          preferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      // No stored value, so fall back to the manifest flag; a missing flag leaves collection
      // enabled.
      Boolean dataCollectionDefaultEnabledMetaData =
          getMetadataFlag(appContext, "firebase_data_collection_default_enabled");
      if (dataCollectionDefaultEnabledMetaData == null) {
        dataCollectionEnabled = true;
      } else {
        dataCollectionEnabled = dataCollectionDefaultEnabledMetaData;
      }
    }
  }

  /**
   * Returns null when the manifest has no such key or no metadata, so callers can tell "unset"
   * apart from false.
   */
  private static Boolean getMetadataFlag(Context context, String name) {
    try {
      PackageManager pm = context.getPackageManager();
      if (pm != null) {
        ApplicationInfo ai =
            pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        if (ai != null && ai.metaData != null && ai.metaData.containsKey(name)) {
          return ai.metaData.getBoolean(name);
        }
      }
    } catch (PackageManager.NameNotFoundException e) {
      // This shouldn't happen since we're looking up the application we're running in.
    }
    // Null here means "not configured", not disabled.
    return null;
  }
}
