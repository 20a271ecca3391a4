/*
 * Gates Google Analytics activity reporting on a consent value kept as an int in the default
 * SharedPreferences. start and stop each read that value before reporting. The first read that
 * finds no value shows an information dialog and records acceptance at once, so later calls report
 * without asking.
 */
package com.ralbelix.extras.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.ralbelix.extras.R;

public class GoogleAnalyticsHelper {

    private static final String KEY_ANALYTICS_LICENSE = "key_analytics_license";
    private static final int LICENSE_UNDEFINED = 0;
    private static final int LICENSE_ACCEPTED = 1;
    private static final int LICENSE_NOT_ACCEPTED = 2;

    /**
     * Checks if in preference exists key value that describe user that license was accepted.
     * @param ctx application context
     * @return true if license was accepted
     */
    private static boolean isLicenseAccepted(Context ctx) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(ctx);
        // A missing key reads as LICENSE_UNDEFINED; 1 means accepted and 2 means not accepted.
        int license = sp.getInt(KEY_ANALYTICS_LICENSE, LICENSE_UNDEFINED);
        switch (license) {
            case LICENSE_ACCEPTED:
                return true;
            case LICENSE_NOT_ACCEPTED:
                return false;
            case LICENSE_UNDEFINED:
                // The dialog is shown without waiting for the user. Acceptance is saved and true
                // is returned straight away, so reporting starts on this same call and the dialog
                // appears only once.
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                builder.setTitle(R.string.google_analytics_tite);
                builder.setMessage(R.string.google_analytics_message);
                builder.setPositiveButton("OK", null);
                builder.show();
                savePreference(ctx, true);
                return true;
        }
        // Any other stored number is treated as accepted.
        return true;
    }

    /**
     * This method will check license.
     *
     * @param activity current activity.
     */
    public static void start(Activity activity) {
        if (isLicenseAccepted(activity)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
            analytics.reportActivityStart(activity);
        }
    }

    /**
     * This method will check license.
     *
     * @param activity current activity.
     */
    public static void stop(Activity activity) {
        if (isLicenseAccepted(activity)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(activity);
            analytics.reportActivityStop(activity);
        }
    }


    public static void savePreference(Context context, boolean isAccepted) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(GoogleAnalyticsHelper.KEY_ANALYTICS_LICENSE,
                (isAccepted ? LICENSE_ACCEPTED : LICENSE_NOT_ACCEPTED));
        // commit writes synchronously, so the value is stored before the next read.
        edit.commit();
    }

    public static boolean readPreference(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Unlike isLicenseAccepted, a missing value reads as false here. Reading this way never
        // shows the dialog or stores anything.
        return sp.getInt(GoogleAnalyticsHelper.KEY_ANALYTICS_LICENSE, LICENSE_UNDEFINED) ==
                LICENSE_ACCEPTED;
    }
}
