package app.base3;

import android.app.Application;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Base class for {@link Application}s that supports reporting to a Crash Reporting tool. */
public abstract class ErrorReportingApplication extends Application {
  public static final int defaultFlags = 0;

  /**
   * Forwards to the crash reporter singleton; callers pass caught throwables they still want
   * recorded.
   */
  public static void reportError(Throwable exception) {
    FirebaseCrashlytics.getInstance().recordException(exception);
  }
}
