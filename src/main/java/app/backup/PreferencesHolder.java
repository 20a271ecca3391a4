/*
 * Holds a SharedPreferences reference that is assigned from outside; DataMapper keeps one.
 */
package app.backup;

import android.content.SharedPreferences;

public final class PreferencesHolder {
    public SharedPreferences preferences;
}
