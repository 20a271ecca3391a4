package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Application;
import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomSQLiteQuery;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.db.dao.UserCallable;
import app.measurement.Measurement;
import app.measurement.User;
import app.measurement.query.UserManager;
import com.ralbelix.myheart.data.room.Database;

/** The data layer as the app's graph builds it (DataModule providers) stores and returns records per user. */
@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Application app = RuntimeEnvironment.getApplication();
    private final Database db = DataModule.provideDatabase(app);
    private final UserManager users = DataModule.provideUserManager(app, db);

    @After
    public void close() {
        db.close();
        worker.shutdown();
    }

    private <T> T off(Callable<T> work) throws Exception {
        return worker.submit(work).get();
    }

    private static Measurement reading(long userId, int systolic, long hour) {
        return new Measurement(0L, userId, systolic, 80, 70, hour, 0f, 0, null, false, null, 1L, null, null, null, false, null);
    }

    private String readings(long userId) throws Exception {
        return off(() -> {
            try (Cursor cursor = db.statisticsDao().getRecordsInHourRange(userId, 0L, 5000L)) {
                StringBuilder rows = new StringBuilder();
                while (cursor.moveToNext()) {
                    rows.append(cursor.getInt(cursor.getColumnIndexOrThrow("systolic"))).append('@')
                        .append(cursor.getLong(cursor.getColumnIndexOrThrow("hour"))).append(' ');
                }
                return rows.toString().trim();
            }
        });
    }

    @Test
    public void firstUserIsCreatedAndKeepsItsMeasurementsApartFromASecondUser() throws Exception {
        User first = off(users::getCurrentUser);
        assertEquals("User", first.name);
        long second = off(() -> db.userDao().insertUser(new User(null, "Ben", null, true)));
        off(() -> {
            db.statisticsDao().insertionAdapter.insert(reading(first.id, 120, 1000L));
            db.statisticsDao().insertionAdapter.insert(reading(first.id, 135, 2000L));
            db.statisticsDao().insertionAdapter.insert(reading(second, 150, 1500L));
            return null;
        });
        assertEquals("135@2000 120@1000", readings(first.id));
        assertEquals("150@1500", readings(second));
        // Switching users keeps the choice: a new manager over the same preferences loads Ben.
        off(() -> { users.setCurrentUser(db.userDao().getUserById(second)); return null; });
        assertEquals("Ben", off(() -> DataModule.provideUserManager(app, db).getCurrentUser().name));
    }

    @Test
    public void missingUserFailsTheSingleRowQuery() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users WHERE _id = ?", 1);
        query.bindLong(1, 42L);
        ExecutionException error = assertThrows(ExecutionException.class, () -> off(new UserCallable(db.userDao(), query, 1)));
        assertEquals(EmptyResultSetException.class, error.getCause().getClass());
    }
}
