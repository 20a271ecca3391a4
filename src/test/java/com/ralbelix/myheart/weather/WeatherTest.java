/*
 * Runs WeatherWorker by hand against a WeatherStandInServer started with its PLACES data. The
 * server's base URL is written to the WEATHER_BASE_URL preference, and the device location is set
 * through StandInLocation. Each test saves records on the background executor and builds the
 * worker through the app's WorkManager worker factory, passing the record's measurementId. It then
 * waits on startWork and reads the stored record back to check its weather. @Before grants coarse
 * location and starts the server; @After stops the server, clears the location and shuts the
 * executor down.
 */
package com.ralbelix.myheart.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.preference.PreferenceManager;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.ralbelix.myheart.MyHeartApplication;
import app.di.component.UserDataController;
import app.measurement.Measurement;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import location.StandInLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import weatherserver.WeatherStandInServer;

/** The weather worker the app enqueues after a save gives the record the weather of the nearest place; offline it fails and the record keeps none. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTest {

    /**
     * Inserts, reads and the worker's executors all use this one thread, so they run one after
     * another.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    private final UserDataController data = app.data;
    private WeatherStandInServer server;

    @Before
    public void start() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        server = WeatherStandInServer.start(WeatherStandInServer.PLACES);
        // commit() writes synchronously, so the URL is stored before any worker runs.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("WEATHER_BASE_URL", server.baseUrl()).commit();
    }

    @After
    public void stop() {
        server.stop();
        StandInLocation.clear();
        background.shutdown();
    }

    private Measurement save(int systolic) throws Exception {
        User user = (User) background.submit(data::getCurrentUser).get();
        // Only systolic varies, and time 1000 + systolic gives each record its own timestamp, e.g.
        // 1121 and 1132 ms.
        return (Measurement) background.submit(new MeasurementInsertTask(systolic, 80, 60, 1000L + systolic, 0f, 0, "", false, user, null,
                data.getMeasurementQuery(), Collections.emptyList())).get();
    }

    /** Runs the work SaveMeasurementAction enqueues, built by the app's WorkManager factory as when it is due. */
    private ListenableWorker.Result runWeatherWork(Measurement saved) throws Exception {
        // The input carries only measurementId. The worker has no tags and zero for run attempt
        // and generation, and the background executor serves as both its executor and, wrapped,
        // its task executor.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putLong("measurementId", saved.id).build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, background, new WorkManagerTaskExecutor(background),
                app.getWorkManagerConfiguration().getWorkerFactory(), null, null);
        // The app's factory builds the worker, falling back to the default reflective construction
        // for a class it does not create itself.
        ListenableWorker work = app.getWorkManagerConfiguration().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, WeatherWorker.class.getName(), params);
        // Waits at most 30 seconds; a worker that fails by exception surfaces as
        // ExecutionException from get().
        return work.startWork().get(30, TimeUnit.SECONDS);
    }

    private Measurement stored(Measurement saved) throws Exception {
        // Takes the first value the record's observable emits, read on the background thread.
        return (Measurement) background.submit(() -> data.getMeasurementQuery().observeMeasurement(saved.id).blockingFirst()).get();
    }

    @Test
    public void twoRecordsSavedAtTwoPlacesGetThoseTwoPlacesWeather() throws Exception {
        Measurement inOslo = save(121);
        Measurement inCairo = save(132);
        // The location is set just before each run, so a record gets the place current when its
        // work runs, not when it was saved.
        StandInLocation.set(59.95, 10.70);
        assertEquals(ListenableWorker.Result.success(), runWeatherWork(inOslo));
        StandInLocation.set(29.9, 31.1);
        assertEquals(ListenableWorker.Result.success(), runWeatherWork(inCairo));

        Measurement oslo = stored(inOslo);
        Measurement cairo = stored(inCairo);
        // Different humidities for the two records show that each run used its own location.
        assertEquals(86, oslo.weatherData.humidity.percentage);
        assertEquals(35, cairo.weatherData.humidity.percentage);
        // The systolic value is unchanged, so adding the weather left the reading itself intact.
        assertEquals(121, oslo.systolic);
    }

    @Test
    public void withTheServerDownTheWorkFailsAndTheRecordKeepsNoWeather() throws Exception {
        Measurement saved = save(140);
        StandInLocation.set(38.7, -9.1);
        // Stopped after the save, so only the worker's request meets the closed server.
        server.stop();
        try {
            runWeatherWork(saved);
            // Reached only if the work completed without throwing.
            throw new AssertionError("the work should fail");
        } catch (ExecutionException expected) {
            // The failure's cause must be an IOException from the request, not some other error.
            assertTrue(expected.getCause() instanceof java.io.IOException);
        }
        // The failed run must leave the record with no weather data at all.
        assertNull(stored(saved).weatherData);
    }
}
