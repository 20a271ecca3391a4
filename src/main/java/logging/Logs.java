/*
 * No state is kept: every method reaches Firebase Analytics or Timber afresh through the context
 * it is given, and the private constructor leaves only static calls. logError is the one method
 * that joins both paths, writing the message to Timber first and then sending it on through
 * logEvent.
 */
package logging;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;

import timber.log.Timber;

/**
 * The app's analytics and log helper: screens, events and user properties go to Firebase
 * Analytics, messages to the log.
 */
public final class Logs {
    private Logs() {
    }

    public static void logScreen(Activity activity, String screenClass, String screenName) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, screenClass);
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        // Uses the library's standard SCREEN_VIEW event and parameter keys rather than a custom
        // event name.
        FirebaseAnalytics.getInstance(activity).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public static void logEvent(Context context, String event, String value) {
        Bundle params = new Bundle();
        // Each custom event carries a single string parameter under the key "value"; logError
        // passes its message here.
        params.putString("value", value);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    public static void setUserProperty(Context context, String name, String value) {
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value);
    }

    public static void logError(Context context, String message) {
        Timber.e(message);
        logEvent(context, "error", message);
    }

    public static void log(String tag, String message) {
        Timber.tag(tag).d(message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
