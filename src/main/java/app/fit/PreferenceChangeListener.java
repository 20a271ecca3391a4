/*
 * Feeds changes of the KEY_ENABLED shared preference into a producer channel. When that key
 * changes, it reads the stored boolean, defaulting to false, and offers it to callback. Null keys
 * and all other keys are ignored.
 */
package app.fit;

import app.preferences.AppPreferencesProvider;

import android.content.SharedPreferences;

import kotlinx.coroutines.channels.ProducerScope;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final ProducerScope callback;
    public final AppPreferencesProvider preferences;

    public PreferenceChangeListener(ProducerScope callback, AppPreferencesProvider preferences) {
        this.callback = callback;
        this.preferences = preferences;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key == null)
            return;
        switch (key) {
            case "KEY_ENABLED":
                // The value is read through preferences.getPreferences() rather than from the
                // sharedPreferences argument.
                boolean enabled = preferences.getPreferences().getBoolean("KEY_ENABLED", false);
                // offer is the channel's trySend that Java can call (trySend's name is mangled).
                callback.offer(enabled);
                break;
        }
    }
}
