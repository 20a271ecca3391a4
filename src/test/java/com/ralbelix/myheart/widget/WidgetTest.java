/*
 * Drives the widget end to end under Robolectric. It creates widget instances through the shadow
 * AppWidgetManager, inserts measurements through the app's insert task, and runs WidgetDataWorker
 * as the app's own WorkManager worker factory builds it. Database writes and the worker share one
 * background thread, and the test thread blocks on each result, so each write is done before the
 * next refresh reads. The assertions then read the text and visibility of views inside the
 * inflated widget layout.
 */
package com.ralbelix.myheart.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.view.View;
import android.widget.TextView;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.base.AppComponentImpl;
import app.di.component.UserDataController;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.room.Database;

/** The home-screen widget placed on the launcher, drawn by the app's WidgetDataWorker from the records the app saves. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * One thread serves both the test's database calls and the worker's background executor, so
     * submitted jobs run one at a time in submit order.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    private final Database db = (Database) ((AppComponentImpl) app.generatedComponent()).databaseProvider.get();
    private final UserDataController data = app.data;
    /**
     * The shadow creates widget instances from a receiver and a layout, and gives back the views
     * their updates are applied to.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));

    @After
    public void close() {
        worker.shutdown();
    }

    /**
     * Blocks the test thread until the job finishes; an exception from the job comes back wrapped
     * in an ExecutionException.
     */
    private <T> T off(Callable<T> work) throws Exception {
        return worker.submit(work).get();
    }

    /**
     * Diastolic is fixed at 80, so a systolic of 135 shows as "135/80"; hour is passed through as
     * an epoch-millisecond time.
     */
    private void save(User user, int systolic, int pulse, long hour) throws Exception {
        off(new MeasurementInsertTask(systolic, 80, pulse, hour, 0f, 0, "", false, user, null,
                data.getMeasurementQuery(), Collections.emptyList()));
    }

    // The periodic refresh as WorkManager runs it: built by the app's worker factory.
    private ListenableWorker.Result refresh() throws Exception {
        // The same executor serves as the worker's background executor and, wrapped, as its task
        // executor; the factory passed in is the one that also builds the worker below.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, 0, worker, new WorkManagerTaskExecutor(worker),
                app.getWorkManagerConfiguration().getWorkerFactory(), null, null);
        // createWorkerWithDefaultFallback asks the app's factory first and builds the class by
        // reflection only if that factory gives null.
        ListenableWorker work = app.getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, WidgetDataWorker.class.getName(), params);
        // The 30-second limit turns a worker that never finishes into a TimeoutException instead
        // of a hung test.
        return work.startWork().get(30, TimeUnit.SECONDS);
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private String shown(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void afterTwoSavesTheWidgetShowsTheLaterReadingAndWithNoRecordsItsEmptyState() throws Exception {
        int id = widgets.createWidget(BpWidgetReceiver.class, R.layout.bp_widget);
        // The test keeps this one view and reads it after each refresh, so it relies on later
        // widget updates being applied to it in place.
        View widget = widgets.getViewFor(id);

        // With nothing saved yet, the refresh must still succeed and show the empty state rather
        // than a reading.
        assertEquals(ListenableWorker.Result.success(), refresh());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_empty).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_reading).getVisibility());

        User user = off(data::getCurrentUser);
        long now = System.currentTimeMillis();
        // The readings are two hours (7,200,000 ms) and one hour (3,600,000 ms) old; the
        // one-hour-old 135/64 is the later, so it is the one expected on screen.
        save(user, 120, 70, now - 7_200_000L);
        save(user, 135, 64, now - 3_600_000L);
        assertEquals(ListenableWorker.Result.success(), refresh());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_empty).getVisibility());
        assertEquals("135/80", shown(widget, R.id.widget_pressure));
        assertEquals("64", shown(widget, R.id.widget_pulse));

        // A widget placed now gets the stored reading from the receiver's update, drawn in the background.
        View second = widgets.getViewFor(widgets.createWidget(BpWidgetReceiver.class, R.layout.bp_widget));
        // Polls up to 200 times, 25 ms apart (about 5 seconds), because the receiver's drawing
        // runs off the test thread; if the text never arrives, the assertion below reports it.
        for (int i = 0; i < 200 && !"135/80".equals(shown(second, R.id.widget_pressure)); i++) Thread.sleep(25);
        assertEquals("135/80", shown(second, R.id.widget_pressure));
    }
}
