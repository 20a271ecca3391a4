package app.perf;

import android.util.Log;

import java.util.Locale;

/**
 * Logger for FirebasePerformance messages; it only does work while {@link #loggingEnabled} is set.
 */
public final class PerfLogger {
    /**
     * Shared with every other PerfLogger; the constructor always takes
     * CompatFactory.sharedInstance and never builds its own.
     */
    public final CompatFactory config;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a half-built logger.
     */
    public static volatile PerfLogger instance;

    /**
     * Off by default, so every log method does nothing, not even formatting, until this is set.
     */
    public boolean loggingEnabled = false;

    public PerfLogger() {
        CompatFactory shared;
        // Locked on the class so two loggers built at once still end up with the same
        // sharedInstance.
        synchronized (CompatFactory.class) {
            if (CompatFactory.sharedInstance == null) {
                CompatFactory.sharedInstance = new CompatFactory(0);
            }
            shared = CompatFactory.sharedInstance;
        }
        config = shared;
    }

    public static PerfLogger getInstance() {
        // Checked once without the lock for speed and again inside it so only one instance is ever
        // made.
        if (instance == null) {
            synchronized (PerfLogger.class) {
                if (instance == null) {
                    instance = new PerfLogger();
                }
            }
        }
        return instance;
    }

    /**
     * Formats a debug message; it is not written to logcat.
     *
     * @param format String format that gets a formated message value
     * @param args   A list of arguments to format, any types supported by
     *               {@link String#format(String, Object...)}
     */
    public final void logDebug(String format, Object... args) {
        if (loggingEnabled) {
            // Locale.ENGLISH keeps number and date formatting the same on every device locale.
            String message = String.format(Locale.ENGLISH, format, args);
            config.getClass();
        }
    }

    /**
     * Logs an error message.
     *
     * @param format String format that gets a formated message value
     * @param args   A list of arguments to format, any types supported by
     *               {@link String#format(String, Object...)}
     */
    public final void logError(String format, Object... args) {
        if (loggingEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            config.getClass();
            // Only logError and logInfo reach logcat; debug and verbose messages are formatted and
            // then dropped.
            Log.e("FirebasePerformance", message);
        }
    }

    /**
     * Logs an info message.
     *
     * @param format String format that gets a formated message value
     * @param args   A list of arguments to format, any types supported by
     *               {@link String#format(String, Object...)}
     */
    public final void logInfo(String format, Object... args) {
        if (loggingEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            config.getClass();
            Log.i("FirebasePerformance", message);
        }
    }

    public final void flush() {
        if (loggingEnabled) {
            config.getClass();
        }
    }

    /**
     * Formats a verbose message; it is not written to logcat.
     *
     * @param format String format that gets a formated message value
     * @param args   A list of arguments to format, any types supported by
     *               {@link String#format(String, Object...)}
     */
    public final void logVerbose(String format, Object... args) {
        if (loggingEnabled) {
            String message = String.format(Locale.ENGLISH, format, args);
            config.getClass();
        }
    }

    public final void flushQuietly() {
        if (loggingEnabled) {
            config.getClass();
        }
    }
}
