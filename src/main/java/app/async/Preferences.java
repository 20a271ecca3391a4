package app.async;

import android.content.Context;
import android.preference.PreferenceManager;

/** One-time flags kept in the default preferences. */
public final class Preferences {
    private Preferences() {
    }

    /** Marks the flag as set. */
    public static void setFlag(Context context, String key) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read made right after already sees true.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, true).apply();
    }
}
