package crash;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * The app's crash reporting: a caught throwable is recorded as a non-fatal report.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        // The throwable is only recorded, not rethrown; the caller carries on.
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }
}
