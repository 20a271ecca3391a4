/*
 * Drives the data controller that the running application holds against its Room database, with
 * every blocking query and insert submitted to a single worker thread so that no database work
 * runs on the test's main thread. Readings are saved through the app's own insert task and read
 * back as one string of systolic@date description entries from a time-window query, so that one
 * comparison checks both order and content. The first test switches the current user between
 * writes and expects the window query to return only the current user's rows. The second test
 * expects a lookup of an absent id to fail with Room's empty-result exception.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.room.EmptyResultSetException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.base.AppComponentImpl;
import app.di.component.MeasurementCursor;
import app.di.component.UserDataController;
import app.measurement.Measurement;
import app.measurement.User;
import app.measurement.query.MeasurementInsertTask;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.data.room.Database;
import io.reactivex.rxjava3.subscribers.TestSubscriber;

/** The data controller as the running app's graph hands it to MyHeartApplication stores and returns records per user. */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    /**
     * With one thread, calls made through off run in the order they are submitted, and each one
     * finishes before the next read starts.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    /**
     * The database is taken straight from the generated component so that the second user can be
     * inserted through its DAO, outside the controller.
     */
    private final Database db = (Database) ((AppComponentImpl) app.generatedComponent()).databaseProvider.get();
    private final UserDataController data = app.data;

    @After
    public void close() {
        // JUnit makes a new instance for each test, so each test shuts down its own executor.
        worker.shutdown();
    }

    private <T> T off(Callable<T> work) throws Exception {
        // get() blocks until the task ends and rethrows any failure wrapped in an
        // ExecutionException, which the lookup test unwraps.
        return worker.submit(work).get();
    }

    // The app's insert path (as the backup restore and Health Connect import use it).
    private Measurement save(User user, int systolic, long hour) throws Exception {
        // Each saved reading has diastolic 80, pulse 70, no tags and a description built from its
        // systolic value, so readings() can tell the rows apart by systolic alone.
        return (Measurement) off(new MeasurementInsertTask(systolic, 80, 70, hour, 0f, 0, "note " + systolic, false, user, null,
                data.getMeasurementQuery(), Collections.emptyList()));
    }

    private String readings() throws Exception {
        return off(() -> {
            // The window from 0 to 5000 covers every date used here (1000, 1500 and 2000);
            // blockingFirst takes one emission, and the try block closes the cursor.
            try (MeasurementCursor cursor = (MeasurementCursor) data.queryBetween(0L, 5000L).blockingFirst()) {
                StringBuilder rows = new StringBuilder();
                while (cursor.moveToNext()) {
                    Measurement m = cursor.getMeasurement();
                    // For example, systolic 135 at date 2000 becomes "135@2000 note 135;".
                    rows.append(m.systolic).append('@').append(m.date).append(' ').append(m.description).append(';');
                }
                return rows.toString();
            }
        });
    }

    @Test
    public void measurementsOfTheCurrentUserComeBackNewestFirstAndApartFromASecondUser() throws Exception {
        User first = off(data::getCurrentUser);
        assertEquals("User", first.name);
        // The subscription is made before the writes so that both the first emission and the later
        // ones are recorded.
        TestSubscriber changes = off(() -> (TestSubscriber) data.getRepository().changes().test());
        save(first, 120, 1000L);
        save(first, 135, 2000L);
        assertEquals("135@2000 note 135;120@1000 note 120;", readings());
        // The change stream emits once on subscription and again after the writes.
        changes.awaitCount(2);
        // The check is at least two rather than an exact count, because more than one emission may
        // follow the writes.
        assertTrue(changes.values().size() >= 2);

        long second = off(() -> db.userDao().insertUser(new User(null, "Ben", null, true)));
        User ben = off(() -> db.userDao().getUserById(second));
        // setCurrentUser returns nothing, so the lambda returns null to fit Callable.
        off(() -> { data.setCurrentUser(ben); return null; });
        save(ben, 150, 1500L);
        // Ben's reading at 1500 falls between the first user's two dates, yet it is the only row
        // returned.
        assertEquals("150@1500 note 150;", readings());
    }

    @Test
    public void aMissingMeasurementFailsItsLookup() {
        ExecutionException error = assertThrows(ExecutionException.class,
                () -> off(() -> data.getMeasurements().observeMeasurement(42L).blockingFirst()));
        // The cause is checked because off wraps the failure in an ExecutionException.
        assertEquals(EmptyResultSetException.class, error.getCause().getClass());
    }
}
