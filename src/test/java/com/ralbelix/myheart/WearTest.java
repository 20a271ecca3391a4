package com.ralbelix.myheart;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;

/**
 * The watch screen over the Wear data layer: the phone's main activity puts the latest reading at /myheart/bp when
 * it resumes and after each save; WearActivity reads it there and shows the next one as it arrives.
 */
@RunWith(RobolectricTestRunner.class)
public class WearTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();

    @Test
    public void theWatchShowsTheLatestSavedReading() throws Exception {
        // Started first because the main activity puts the latest reading at /myheart/bp when it
        // resumes.
        activities.start(MyHeartActivity.class);
        // One hour back, so the later save is the newer reading.
        save(128, 84, 70, System.currentTimeMillis() - 3_600_000L);
        WearActivity watch = activities.start(WearActivity.class);
        // Waits for the watch to read the data layer asynchronously.
        waitFor(() -> "128".equals(text(watch, R.id.sys)));
        assertEquals("Last record", text(watch, R.id.loading));
        assertEquals("84", text(watch, R.id.dia));
        assertEquals("70", text(watch, R.id.pul));

        // A later save reaches the open watch screen through its data listener.
        save(141, 91, 77, System.currentTimeMillis());
        waitFor(() -> "141".equals(text(watch, R.id.sys)));
        assertEquals("91", text(watch, R.id.dia));
        assertEquals("77", text(watch, R.id.pul));
    }

    private void save(int systolic, int diastolic, int pulse, long hour) throws Exception {
        // A new thread each time, so the insert runs off the main looper. get() waits until it has
        // been stored.
        Executors.newSingleThreadExecutor().submit(() -> {
            User user = app.data.getCurrentUser();
            return new MeasurementInsertTask(systolic, diastolic, pulse, hour, 0f, 0, "", false, user, null,
                    app.data.getMeasurementQuery(), Collections.emptyList()).call();
        }).get();
    }

    private static String text(WearActivity watch, int id) {
        return ((TextView) watch.findViewById(id)).getText().toString();
    }

    /**
     * Up to 200 polls, 25 ms apart (about 5 s), with the main looper idled between them. Unlike a
     * plain wait, it fails if the condition never holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(true, done.getAsBoolean());
    }
}
