package app.measurement.query;

import androidx.room.RoomDatabase;
import app.db.dao.MeasurementRangeDao;
import app.measurement.Measurement;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

// Top-level task runner used as a small lambda/closure object.
// It stores 3 captured parameters and an integer 'kind' that selects which operation to run on 'call()'.
// Kinds 1 and 2 were WorkManager's own callables (work tags lookup, task submission) merged into this class
// by the minifier; the served work-runtime has them, so only the app's kind 0 stays here.
public final class TaskRunner implements Callable {
    /**
     * Which fields are used and how they are cast depends on kind; mismatched captures fail with a
     * ClassCastException.
     */
    public final int kind;                 // 0 = update measurement
    public final Object first;             // First captured parameter (Measurement)
    public final Object second;            // Second captured parameter (MeasurementQuery)
    public final Object third;             // Third captured parameter (List of tags)

    // Constructor: stores the three captured references and the kind selector.
    public TaskRunner(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    // call() selects the appropriate operation based on 'kind' and executes it.
    @Override
    public final Object call() {
        Object result = taskExecutor();
        return result;
    }

    // Central dispatch that runs the operation selected by 'kind'.
    private Object taskExecutor() {
        return updateMeasurementTag();
    }

    // Updates an existing Measurement row, then updates tags and the local cache.
    private Object updateMeasurementTag() {
        Measurement measurement = (Measurement) this.first;
        // Copy with a new lastModifiedDate, incrementing the version on the original and passing the new value
        Measurement updatedMeasurement = Measurement.copy(measurement, 0, 0, 0, 0L,
                Long.valueOf(System.currentTimeMillis()),
                ++measurement.version, null, null, null, false, null, 95231);
        // --- Persist the change through the DAO's update adapter ---
        MeasurementQuery query = (MeasurementQuery) this.second;
        MeasurementRangeDao dao = query.measurementsDao;
        RoomDatabase db = dao.database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            dao.updateAdapter.handle(updatedMeasurement);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // --- Update the query object and apply tags ---
        query.loadTagsForMeasurement(updatedMeasurement);
        List tagsCollection = (List) this.third;
        query.addTags(updatedMeasurement, tagsCollection);
        ConcurrentHashMap cache = query.measurementsCache;
        Long measurementId = updatedMeasurement.id;

        // Put the updated measurement into the cache (repository's measurementsCache)
        cache.put(measurementId, updatedMeasurement);

        return Boolean.TRUE;
    }
}
