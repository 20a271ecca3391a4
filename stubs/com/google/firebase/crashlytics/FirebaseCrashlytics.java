package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here):
 * recorded exceptions and log messages are written to the log instead of being sent to the crash-reporting service.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recordException", throwable);
    }

    public void log(String message) {
        Log.i("FirebaseCrashlytics", message);
    }
}
