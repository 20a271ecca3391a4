package loaders;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.dao.WorkSpecQuery;
import app.measurement.User;
import app.measurement.query.MeasurementQuery;

import java.util.concurrent.Callable;

/**
 * Work on one user's measurements, run off the main thread. Kind 4 (the erase dialog's, the only
 * one a caller asks for) deletes every measurement of the user and the user's tag links in one
 * transaction and returns the number of measurements deleted; the user itself stays.
 */
public final class MeasurementLoader implements Callable<Integer> {
    public final MeasurementQuery repository;
    public final int kind;
    public final User user;

    public MeasurementLoader(MeasurementQuery repository, int kind, User user) {
        this.repository = repository;
        this.kind = kind;
        this.user = user;
    }

    @Override
    public final Integer call() {
        // The id is read before the transaction begins.
        long userId = user.requireId();
        RoomDatabase database = repository.measurementsDao.database;
        // One transaction: either both deletes take effect or neither does.
        return database.runInTransaction(() -> {
            // Tag links go first. Only the measurement count is returned.
            delete(repository.measurementsTagDao.filterDao, userId);
            return delete(repository.measurementsDao.helperAdapter, userId);
        });
    }

    /** Runs a "DELETE ... WHERE user_id=?" statement for the user; returns the rows deleted. */
    private static int delete(WorkSpecQuery query, long userId) {
        // The query hands out a pooled statement; releasing it in finally returns it even when
        // binding or executing throws.
        SupportSQLiteStatement statement = query.acquire();
        try {
            // Index 1 is the statement's single user_id placeholder.
            statement.bindLong(1, userId);
            return statement.executeUpdateDelete();
        } finally {
            query.release(statement);
        }
    }
}
