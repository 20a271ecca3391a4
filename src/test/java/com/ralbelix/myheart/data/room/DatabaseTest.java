package com.ralbelix.myheart.data.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.database.Cursor;

import androidx.room.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.measurement.Measurement;
import app.measurement.User;

/** The Room database and its DAOs store rows per user and read them back. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Database db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database.class, "database.db").build();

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

    @Test
    public void measurementsOfEachUserComeBackNewestFirst() throws Exception {
        long anna = off(() -> db.userDao().insertUser(new User(null, "Anna", null, false)));
        long ben = off(() -> db.userDao().insertUser(new User(null, "Ben", null, true)));
        off(() -> {
            db.statisticsDao().insertionAdapter.insert(reading(anna, 120, 1000L));
            db.statisticsDao().insertionAdapter.insert(reading(anna, 135, 2000L));
            db.statisticsDao().insertionAdapter.insert(reading(ben, 150, 1500L));
            return null;
        });
        String annas = off(() -> {
            try (Cursor cursor = db.statisticsDao().getRecordsInHourRange(anna, 0L, 5000L)) {
                StringBuilder rows = new StringBuilder();
                while (cursor.moveToNext()) {
                    rows.append(cursor.getInt(cursor.getColumnIndexOrThrow("systolic"))).append('@')
                        .append(cursor.getLong(cursor.getColumnIndexOrThrow("hour"))).append(' ');
                }
                return rows.toString().trim();
            }
        });
        assertEquals("135@2000 120@1000", annas);
        assertEquals("Ben", off(() -> db.userDao().getUserById(ben).name));
        assertNull(off(() -> db.userDao().getUserById(ben + 10)));
    }
}
