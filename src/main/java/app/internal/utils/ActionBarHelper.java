package app.internal.utils;

import android.content.Context;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Screen helpers shared by the activities.
 */
public final class ActionBarHelper {
    private ActionBarHelper() {
    }

    /**
     * The language chosen in the settings' "language_list", or null while the device language is
     * used (nothing chosen yet, or the list's placeholder "defaultValue").
     */
    public static Locale getLanguage(Context context) {
        String language = PreferenceManager.getDefaultSharedPreferences(context).getString("language_list", null);
        if (language == null || language.equals("defaultValue")) {
            return null;
        }
        return Locale.forLanguageTag(language);
    }
}
