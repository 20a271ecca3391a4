package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's default preferences, where settings such as KEY_ENABLED (Health Connect sync on)
 * are kept.
 */
public final class AppPreferencesProvider {
    public final SharedPreferences preferences;

    public AppPreferencesProvider(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns the same instance as sharedPreferences().
     */
    public final SharedPreferences getPreferences() {
        return preferences;
    }

    public final SharedPreferences sharedPreferences() {
        return preferences;
    }

    /** Turns Health Connect sync on or off (KEY_ENABLED). */
    public final void setEnabled(boolean enabled) {
        // apply() writes in the background and reports no failure.
        preferences.edit().putBoolean("KEY_ENABLED", enabled).apply();
    }
}
