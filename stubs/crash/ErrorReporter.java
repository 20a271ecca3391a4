// Stand-in for the app's crash reporting (Firebase Crashlytics, not served here): a caught throwable is only
// written to the log.
package crash;

import timber.log.Timber;

public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable throwable) {
        Timber.e(throwable);
    }
}
