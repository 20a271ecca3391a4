package app.internal.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The rating prompt's stored state, in the preferences the rate dialog's other buttons write
 * (RATING_CHECK_TIME_STAMP).
 */
public final class RatingPrefs {
    /**
     * Marks the app as rated, which turns the rating prompt off for good.
     */
    public static void disableRatingPrompt(Context context) {
        // commit() writes before returning, so the flag is stored even if the process ends right
        // after.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("IS_RATED", true).commit();
    }
}
