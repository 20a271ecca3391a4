// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here): a config that was
// never fetched, so every key answers the in-app defaults set through setDefaultsAsync, else Remote Config's own
// static defaults (false, "", 0); a fetch finds nothing new to activate.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0.0;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    /**
     * Needs no FirebaseApp here, unlike Firebase, whose getInstance throws IllegalStateException
     * when the default app was never initialized.
     */
    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    private final Map<String, Object> defaults = new HashMap<>();

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
        return Tasks.forResult(null);
    }

    public boolean getBoolean(String key) {
        Object value = defaults.get(key);
        // Only "true", in any case, reads as true here, while Remote Config also takes values such
        // as "1", "yes" and "on".
        return value != null ? Boolean.parseBoolean(value.toString()) : DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public String getString(String key) {
        Object value = defaults.get(key);
        return value != null ? value.toString() : DEFAULT_VALUE_FOR_STRING;
    }

    public long getLong(String key) {
        Object value = defaults.get(key);
        return value != null ? Long.parseLong(value.toString()) : DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        Object value = defaults.get(key);
        return value != null ? Double.parseDouble(value.toString()) : DEFAULT_VALUE_FOR_DOUBLE;
    }

    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    public Task<Void> ensureInitialized() {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }
}
