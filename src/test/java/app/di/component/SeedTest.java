/*
 * Checks the controller's first-meeting setup for a user: default tags, reminder windows and a
 * filter, which are written in the background after the activity starts or the current user
 * changes. Database reads run on one worker thread through off, and await polls a condition while
 * draining the main looper so that the background writes can finish. To act as a later start,
 * startAgain builds a new controller from the existing one's parts after the seeded rows have been
 * deleted, and the test expects nothing to be added again. A user created with a tag of their own
 * still gets the five filters but keeps only that tag.
 */
package app.di.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import app.measurement.User;
import app.view.Category;
import com.ralbelix.myheart.MyHeartActivity;
import com.ralbelix.myheart.MyHeartApplication;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.StartedActivities;

/** A user met for the first time gets the default tags, reminders and filter once; a user with tags keeps only theirs. */
@RunWith(RobolectricTestRunner.class)
public class SeedTest {
    @Rule
    public final StartedActivities activities = new StartedActivities();

    private final MyHeartApplication app = (MyHeartApplication) RuntimeEnvironment.getApplication();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    @After
    public void stop() {
        worker.shutdown();
    }

    /**
     * Wraps any failure, checked ones included, in an AssertionError, so the helper can be called
     * inside BooleanSupplier conditions that cannot throw.
     */
    private <T> T off(Callable<T> work) {
        try {
            return worker.submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 300 rounds of 30 ms each, about nine seconds. It returns quietly
        // if the condition never holds and leaves the assertions that follow to report it.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(30);
            // Idling lets work posted to the main looper run between polls.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<String> tags(User user) {
        List<String> names = new ArrayList<>();
        // Only the tag names are kept, so the lists compare with equals.
        for (Category tag : off(() -> app.data.tags.getTagsForUser(user.id))) {
            names.add(tag.name);
        }
        return names;
    }

    private int filters(User user) {
        return off(() -> app.data.filters.getFilters(user).size());
    }

    private void sql(String statement, long userId) {
        off(() -> {
            // Raw SQL through Room's open helper bypasses the DAOs; the single ? is bound to the
            // user id.
            app.data.getMeasurementQuery().measurementsDao.database.getOpenHelper().getWritableDatabase()
                    .execSQL(statement, new Object[]{userId});
            return null;
        });
    }

    /** The app's next start: a new controller over the same data meets the current user again. */
    private void startAgain() {
        UserDataController data = app.data;
        // The constructor alone is expected to meet the current user again, so the new instance is
        // not kept.
        new UserDataController(app, data.getReminders(), data.filters, data.getMeasurements(), data.getCategories(),
                data.tags, data.getUserManager());
    }

    @Test
    public void aFirstStartsUserIsSeededOnceAndNotAgainOnTheNextStart() throws Exception {
        activities.start(MyHeartActivity.class);
        User first = off(app.data::getCurrentUser);
        // The test waits until both counts are complete, so the checks below do not see a partly
        // written seed.
        await(() -> tags(first).size() == 10 && filters(first) == 5);
        List<String> seeded = tags(first);
        assertEquals(10, seeded.size());
        assertTrue(seeded.contains(app.getString(R.string.default_tag_home)));
        assertTrue(seeded.contains("💪"));
        // four reminder windows and the last-30-days filter
        assertEquals(5, filters(first));

        // Deleting the seeded rows makes any second seeding show up as non-zero counts.
        sql("DELETE FROM tags_users WHERE user_id=?", first.id);
        sql("DELETE FROM filters WHERE user_id=?", first.id);
        startAgain();
        // A fixed wait is used here because the assertions check that nothing appears, so there is
        // no row to wait for.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, tags(first).size());
        assertEquals(0, filters(first));
    }

    @Test
    public void aUserWhoAlreadyHasTagsGetsNoDefaultTags() throws Exception {
        activities.start(MyHeartActivity.class);
        User ann = new User(null, "Ann", null, false);
        // The generated id is written back to ann, so the tag link and later lookups use it.
        ann.id = off(() -> app.data.getUserManager().userDao.insertUser(ann));
        // blockingGet finishes the tag link on the worker before Ann becomes the current user.
        off(() -> app.data.tags.findOrInsertTag("walk", ann.id).blockingGet());
        app.data.setCurrentUser(ann);
        await(() -> filters(ann) == 5);
        // The extra pause after the filters appear gives any late default tags time to be written
        // before the tag list is checked.
        Thread.sleep(300);
        assertEquals(5, filters(ann));
        assertEquals(List.of("walk"), tags(ann));
    }
}
