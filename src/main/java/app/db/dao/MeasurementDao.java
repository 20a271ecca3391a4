/*
 * Builds bound queries on the measurements table and hands them to Room's coroutine helpers, which
 * run them off the caller's thread and resume the given Continuation with the result. Reads go
 * through MeasurementQueryTask, whose kind decides between one Measurement and a list, and writes
 * run through Room's transaction helpers.
 */
package app.db.dao;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

import android.os.CancellationSignal;

import java.util.List;

import app.measurement.Measurement;

import kotlin.coroutines.Continuation;

public final class MeasurementDao {
    public final RoomDatabase database;
    /**
     * MeasurementWriteTask uses this adapter for kind 0 to insert a measurement.
     */
    public final app.view.MeasurementDao insertionAdapter;
    /**
     * MeasurementWriteTask uses this adapter for any kind other than 0.
     */
    public final app.view.DependencyDao deletionAdapter;

    public MeasurementDao(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new app.view.MeasurementDao(__db, 4);
        this.deletionAdapter = new app.view.DependencyDao(__db, 8);
    }

    /**
     * Kind 3 reaches MeasurementQueryTask's default branch, so the result is the first matching
     * Measurement or null.
     */
    public final Object getByUserAndBpId(long userId, String bpId, Continuation<? super Measurement> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE user_id=? AND bp_id=?", 2);
        _statement.bindLong(1, userId);
        // A null bpId is bound as SQL NULL, and bp_id=NULL is never true in SQL, so such a call
        // always yields null.
        if (bpId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, bpId);
        }
        // The false flag means no transaction. The CancellationSignal lets Room stop the query if
        // the coroutine is cancelled.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MeasurementQueryTask(this, _statement, 3), continuation);
    }

    /** The user's records not yet sent to Health Connect. */
    public final Object getUnsyncedByUserId(long userId, Continuation<? super List<Measurement>> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE user_id=? AND bp_is_synced=0", 1);
        _statement.bindLong(1, userId);
        // Kind 0 builds a list, so a user with no unsynced rows gets an empty list.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MeasurementQueryTask(this, _statement, 0), continuation);
    }

    /** The user's record taken at that time (the hour column), or null. */
    public final Object getByUserAndHour(long userId, long hour, Continuation<? super Measurement> continuation) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE user_id=? AND hour=?", 2);
        _statement.bindLong(1, userId);
        _statement.bindLong(2, hour);
        // Kind 2 maps only the first row, so if several rows share that hour the others are
        // ignored.
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new MeasurementQueryTask(this, _statement, 2), continuation);
    }

    /** Updates the rows of the list (by id) in one transaction. */
    public final Object updateAll(List list, Continuation continuation) {
        // The true flag runs the block on Room's transaction dispatcher. Unit.INSTANCE is returned
        // because the Kotlin caller expects a Unit result.
        return CoroutinesRoom.execute(this.database, true, () -> {
            new app.view.DependencyDao(this.database, 10).handleMultiple(list);
            return kotlin.Unit.INSTANCE;
        }, continuation);
    }

    public final Object saveAllInTransaction(List list, Continuation continuation) {
        // Runs the saves as one transaction; a caller already inside a transaction joins it.
        return RoomDatabaseKt.withTransaction(this.database, new FilterInvoker(this, list), continuation);
    }
}
