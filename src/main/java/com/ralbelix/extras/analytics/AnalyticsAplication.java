package com.ralbelix.extras.analytics;

import android.app.Application;

import com.google.analytics.tracking.android.n;
import com.google.analytics.tracking.android.s;

/**
 * Must be registered as the manifest's application class for onCreate to run.
 */
public class AnalyticsAplication extends Application {
	@Override
	public void onCreate() {
		// Hand the application context to the analytics tracker
		n.a().a(this);

		// If the analytics library installed its own crash handler, give it our handler object
		Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Only when the current default handler is an s does it receive an
		// AnalyticsExceptionHandler; any other handler, or none, is left untouched.
		if (uncaughtExceptionHandler instanceof s) {
			((s) uncaughtExceptionHandler).a(new AnalyticsExceptionHandler());
		}
	}
}
