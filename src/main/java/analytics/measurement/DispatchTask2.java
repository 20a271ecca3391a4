/*
 * Carries one deferred screen or property operation and performs it when run. Kind 0 must run on
 * the host's worker thread, which it checks before it touches lastScreenName and lastScreen. Kind
 * 1 forwards its values to MeasurementFrontend.setUserProperty. Any other kind builds screen_view
 * parameters and passes them to ScreenReporter.
 */
package analytics.measurement;

import android.os.Bundle;

// Runnable whose work depends on kind: 0 updates the host's current screen,
// 1 records a user property, any other kind reports a screen view.
public final class DispatchTask2 implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Event time in milliseconds. It becomes the ScreenInfo time for kind 0 and is passed through
     * unchanged for the other kinds.
     */
    public final long timestamp;

    public final Object owner;

    public DispatchTask2(Object owner, Object first, Object second, Object third, long timestamp, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.timestamp = timestamp;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String name = (String) this.second;
                HostBinder screenTracker = (HostBinder) this.owner;
                String screenId = (String) this.first;

                // With no screen id, the name is stored and the screen cleared only when no name
                // is stored yet or it already matches. For example, stored null with "home" sets
                // "home", while stored "home" with "cart" leaves both fields unchanged.
                if (screenId == null) {
                    AnalyticsHost host = screenTracker.host;
                    host.getWorker().checkOnThread();
                    String currentName = host.lastScreenName;
                    if (currentName == null || currentName.equals(name)) {
                        host.lastScreenName = name;
                        host.lastScreen = null;
                    }
                } else {
                    // With a screen id, a new ScreenInfo built from third, the id and timestamp
                    // replaces the stored screen and name in every case.
                    ScreenInfo screen = new ScreenInfo((String) this.third, screenId, this.timestamp);
                    AnalyticsHost host = screenTracker.host;
                    host.getWorker().checkOnThread();
                    String currentName = host.lastScreenName;
                    if (currentName != null) {
                        currentName.equals(name);
                    }

                    host.lastScreenName = name;
                    host.lastScreen = screen;
                }
                return;
            }
            case 1: {
                Object bundle = this.third;
                long timeInMillis = this.timestamp;
                ((MeasurementFrontend) this.owner).setUserProperty(timeInMillis, bundle, (String) this.first, (String) this.second);
                return;
            }
            default: {
                Bundle bundle = (Bundle) this.first;
                // screen_name and screen_class are removed from the caller's bundle itself, not
                // from a copy, before it becomes event parameters; a null bundle is passed on as
                // null.
                if (bundle != null) {
                    bundle.remove("screen_name");
                    bundle.remove("screen_class");
                }

                ScreenReporter reporter = (ScreenReporter) this.owner;
                Bundle params = reporter.getUtils().buildEventParams("screen_view", bundle, null, false);
                ScreenInfo currentScreen = (ScreenInfo) this.third;
                long timeInMillis = this.timestamp;
                // second and third are both ScreenInfo and are passed in that order, followed by
                // the timestamp, true and the built parameters.
                reporter.reportScreen((ScreenInfo) this.second, currentScreen, timeInMillis, true, params);
                return;
            }
        }
    }
}
