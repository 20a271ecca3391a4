package app.db.dao;

import app.measurement.Measurement;

import Ob.r_2;

import T2.u_2;

import java.util.concurrent.Callable;

/**
 * Runs a single insert or delete inside a database transaction; kind 0 inserts, and any other kind
 * deletes.
 */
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
                u_2 database = dao.database;
                // Begin, mark successful, end: the order matters, because a throw from the adapter
                // skips o(), so j() ends the transaction without it.
                database.c();
                try {
                    dao.insertionAdapter.u(measurement);
                    database.o();
                } finally {
                    database.j();
                }
                return r_2.a;
            default:
                database = dao.database;
                database.c();
                try {
                    dao.deletionAdapter.s(measurement);
                    database.o();
                } finally {
                    database.j();
                }
                return r_2.a;
        }
    }
}
