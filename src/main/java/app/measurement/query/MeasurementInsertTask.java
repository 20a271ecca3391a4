package app.measurement.query;

import app.db.dao.MeasurementRangeDao;
import app.measurement.Measurement;
import app.measurement.User;
import app.weather.WeatherData;
import androidx.room.RoomDatabase;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.concurrent.Callable;

// Small functor for inserting a new Measurement into the database on a background thread.
public final class MeasurementInsertTask implements Callable {

    // Builds a Measurement from provided fields, inserts it, updates caches, and returns the measurement
    public final int id;              // systolic
    public final int startHour;       // diastolic
    public final int endHour;         // pulse
    public final long timestamp;      // date
    public final float ratio;         // weight
    public final int value;           // oxygenSaturation
    public final String note;
    public final boolean pending;
    public final User user;
    public final WeatherData location;

    // Owner reference (the query/data source owning DAOs and caches)
    public final MeasurementQuery owner;

    // List of tags to attach to the inserted measurement
    public final List tags;

    // -------------------------
    // Constructor (stores input parameters)
    // -------------------------
    public MeasurementInsertTask(int id,
                                 int startHour,
                                 int endHour,
                                 long timestamp,
                                 float ratio,
                                 int value,
                                 String note,
                                 boolean pending,
                                 User user,
                                 WeatherData location,
                                 MeasurementQuery owner,
                                 List tags) {
        this.id = id;
        this.startHour = startHour;
        this.endHour = endHour;
        this.timestamp = timestamp;
        this.ratio = ratio;
        this.value = value;
        this.note = note;
        this.pending = pending;
        this.user = user;
        this.location = location;
        this.owner = owner;
        this.tags = tags;
    }

    // -------------------------
    // call(): builds the Measurement, inserts it, updates caches and returns the measurement
    // -------------------------
    @Override
    public final Object call() {

        // 1) Build and populate the Measurement object
        Measurement measurement = new Measurement(0L, 131071); // empty measurement; fields are set below

        // Set required measurement fields step-by-step:
        measurement.systolic = this.id;
        measurement.diastolic = this.startHour;
        measurement.pulse = this.endHour;
        measurement.date = this.timestamp;
        measurement.weight = this.ratio;
        measurement.oxygenSaturation = this.value;
        measurement.description = this.note;
        measurement.isPending = this.pending;

        // Set user id (must not be null)
        Long uid = this.user.id;
        // A user without an id cannot own a measurement, so this fails early.
        Intrinsics.checkNotNull(uid);
        measurement.userId = uid;
        measurement.weatherData = this.location;

        // Stamp last modified date with current time
        measurement.lastModifiedDate = System.currentTimeMillis();

        // 2) Insert Measurement into database and store the generated id
        insertMeasurement(measurement);

        // 3) Attach tags and update local cache
        MeasurementQuery repo = this.owner;
        Measurement measurementRef = measurement;
        List tagsList = this.tags;
        // Tags are written outside the insert transaction.
        repo.addTags(measurementRef, tagsList);
        // The cache is keyed by the generated id.
        repo.measurementsCache.put(measurement.id, measurement);

        return measurement;
    }

    // -------------------------
    // Helper: insert Measurement via DAO within a transaction and set the generated id on it
    // -------------------------
    private void insertMeasurement(Measurement measurementInstance) {
        MeasurementRangeDao dao = this.owner.measurementsDao;

        RoomDatabase db = dao.database;
        db.assertNotSuspendingTransaction();

        long generatedId;
        // Start transaction
        db.beginTransaction();
        try {
            // Insert measurement (returns row id)
            generatedId = dao.insertionAdapter.insertAndReturnId(measurementInstance);
            // Mark transaction successful
            db.setTransactionSuccessful();
        } finally {
            // Always end transaction
            db.endTransaction();
        }

        // Set generated id back to the model object:
        measurementInstance.id = generatedId;
    }
}
