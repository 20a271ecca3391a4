package com.ralbelix.myheart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts activities for a test and destroys them after it, so their view models' timers (the vertical form ticks its
 * clock every second on io) stop and post nothing into the next test's start.
 */
public final class StartedActivities extends ExternalResource {
    /**
     * Every activity this rule started, in start order.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    /**
     * setup() takes the activity through create, start and resume to visible.
     */
    public <A extends Activity> A start(Class<A> type) {
        ActivityController<A> controller = Robolectric.buildActivity(type).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Starts the activity as the given intent asks. */
    public <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : controllers) {
            // Walks each activity down in lifecycle order, so its view models are cleared and
            // their timers stop.
            controller.pause().stop().destroy();
        }
        // Their last UI work runs before the looper is reset: Compose's main dispatcher (one for the whole run) posts
        // a dispatch only while none is pending, so one dropped by the reset would stop every later screen's updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
