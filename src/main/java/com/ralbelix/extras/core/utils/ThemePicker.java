package com.ralbelix.extras.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Process-wide holder for the stored theme choice and the two theme resource ids applied by
 * setupTheme.
 */
public class ThemePicker {

    /**
     * Constants that must be used to get and set application theme.
     */
    public static final int DARK    = 0;
    public static final int LIGHT   = 1;

    /**
     * After launching activity (or activities that launches other activities)
     * you need to set theme id if you want to use {@link #setupTheme(Activity)}
     * correctly
     */
    private int lightThemeId = 0;
    private int darkThemeId = 0;

    /**
     * Key used to access theme id from {@link SharedPreferences}
     */
    private static final String THEME = "THEME";

    /**
     * Holder idiom: INSTANCE is built lazily and thread-safely on the first getInstance call.
     */
    private static class InstanceHolder {
        private static final ThemePicker INSTANCE = new ThemePicker();
    }

    public static ThemePicker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Stores the theme id preference.
     * Theme is stored as integer with the following mapping:
     * 0 - dark theme
     * 1 - light theme
     * @param themeId - updated theme id
     */
    public static void setTheme(final Context context, final int themeId) {
        // Writes to the default preferences file, so every activity of the app reads the same
        // value.
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(THEME, themeId);
        // commit writes synchronously, so a getTheme right after this sees the new value.
        editor.commit();
    }

    /**
     * @return Returns stored theme id, dark by default.
     */
    public static int getTheme(final Context context) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // With nothing stored this returns 0, which is DARK.
        return settings.getInt(THEME, 0);
    }

    public void setupTheme(Activity activity) {
        // A resource id of 0 means unset; both ids must be set before any activity calls this.
        if(darkThemeId == 0 || lightThemeId == 0) {
            throw new IllegalStateException("Application needs to setup theme first!");
        }

        // Stored values other than DARK or LIGHT match no case and leave the activity's theme
        // unchanged.
        switch (getTheme(activity)) {
            case ThemePicker.DARK:
                activity.setTheme(darkThemeId);
                break;
            case ThemePicker.LIGHT:
                activity.setTheme(lightThemeId);
                break;
        }
    }

    public int getLightThemeId() {
        return lightThemeId;
    }

    public void setLightThemeId(int resId) {
        this.lightThemeId = resId;
    }

    public int getDarkThemeId() {
        return darkThemeId;
    }

    public void setDarkThemeId(int resId) {
        this.darkThemeId = resId;
    }
}
