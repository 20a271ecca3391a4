/*
 * Decides, from time stamps and a flag in the default SharedPreferences, whether to run a
 * RateCommand. The first isRatingEnabled call writes the install stamp, and the first
 * getLastCheckTimeStamp call writes the check stamp. checkRating reads both and schedules the
 * command only when both are over a week old and the app is not marked rated.
 */
package com.ralbelix.extras.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.ralbelix.extras.commands.RateCommand;

public class RatingLocker {

    private static final String KEY_TIME_STAMP = "RATING_TIME_STAMP";
    private static final String KEY_CHECK_TIME_STAMP = "RATING_CHECK_TIME_STAMP";
    private static final String KEY_IS_RATED = "IS_RATED";

    public static boolean isRatingEnabled(Context context) {
        // 604800000 ms is 7 × 24 × 60 × 60 × 1000, one week.
        long ONE_WEEK = 604800000;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        long timeStamp = sp.getLong(KEY_TIME_STAMP, 0);
        long now = System.currentTimeMillis();

        // That's true only for the first time.
        if (timeStamp == 0) {
            // The first call stores the current time and reports disabled, which starts the
            // one-week wait.
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong(KEY_TIME_STAMP, now);
            editor.commit();
            return false;
        } else if (now > timeStamp + ONE_WEEK) {
            return true;
        } else return false;
    }

    public static long getLastCheckTimeStamp(Context context) {
        long now = System.currentTimeMillis();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // -1 marks a missing value; the first read stores now, so the check interval counts from
        // that call.
        long timeStamp = sp.getLong(KEY_CHECK_TIME_STAMP, -1);
        if(timeStamp == -1) {
            timeStamp = now;
            setLastCheckTimeStamp(context, now);
        }
        return timeStamp;
    }

    public static void setLastCheckTimeStamp(Context context, long timeStamp) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(KEY_CHECK_TIME_STAMP, timeStamp);
        editor.commit();
    }

    public static boolean isRated(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        return sp.getBoolean(KEY_IS_RATED, false);
    }

    public static void setRated(Context context, boolean isRated) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(KEY_IS_RATED, isRated);
        editor.commit();
    }

    public static void checkRating(final Activity activity, final String url, int delay) {
        boolean isRatingEnabled = RatingLocker.isRatingEnabled(activity);
        boolean isRated = RatingLocker.isRated(activity);
        long lastCheck = RatingLocker.getLastCheckTimeStamp(activity);
        long now = System.currentTimeMillis();
        long ONE_WEEK_LATER = 604800000;

        // On the very first call both stamps are set to now, so nothing is scheduled. The
        // comparisons are strict, so exactly one week is not enough.
        if (isRatingEnabled && !isRated && lastCheck + ONE_WEEK_LATER < now) {
            // The Handler binds to the calling thread's Looper, so the command runs on that thread
            // after delay milliseconds.
            final Handler handle = new Handler();
            handle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    RateCommand rc = new RateCommand(activity, url);
                    rc.execute();
                }
            }, delay);
        }
    }
}
