/*
 * Writes one Measurement through an adapter of MeasurementDao inside an explicit transaction: kind
 * 0 inserts it, and any other kind passes it to the deletion adapter.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

import app.measurement.Measurement;

import kotlin.Unit;


import java.util.concurrent.Callable;

public final class MeasurementWriteTask implements Callable {
    // Selects which adapter writes the measurement inside the transaction.
    public final int kind;
    public final MeasurementDao dao;
    public final Measurement measurement;

    public MeasurementWriteTask(MeasurementDao dao, Measurement measurement, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.measurement = measurement;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0:
                RoomDatabase database = dao.database;
                // setTransactionSuccessful runs only if the adapter call returns, so an exception
                // skips it and endTransaction in the finally block rolls the write back; otherwise
                // endTransaction commits.
                database.beginTransaction();
                try {
                    dao.insertionAdapter.insert(measurement);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Unit.INSTANCE lets a Kotlin suspend caller treat the result as Unit.
                return Unit.INSTANCE;
            default:
                database = dao.database;
                database.beginTransaction();
                try {
                    dao.deletionAdapter.handle(measurement);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return Unit.INSTANCE;
        }
    }
}
