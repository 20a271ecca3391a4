package app.measurement.query;

import app.db.dao.MeasurementCursorTask;
import app.db.dao.MeasurementRangeDao;
import app.di.component.MeasurementCursor;
import app.measurement.User;

import androidx.room.RxRoom;
import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;

/**
 * One-argument function whose behaviour is picked by caseIndex: 0 opens a raw cursor over the
 * range, any other value builds a flow of the user's measurements.
 */
public final class UserMeasurementLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final int caseIndex;
    public final MeasurementQuery database;
    public final long startTime;
    public final long endTime;

    public UserMeasurementLambda(MeasurementQuery database, long startTime, long endTime, int caseIndex) {
        super(1);

        this.caseIndex = caseIndex;
        this.database = database;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object input) {

        switch (this.caseIndex){
            case 0 -> {
                User user = (User) input;
                Long id = user.id;
                // The user's id is passed boxed; a null id is handed straight to the DAO.
                Cursor cursor = database.measurementsDao.getRecordsInHourRange(id, startTime, endTime);
                // The cursor is paired with a fresh, empty map, so no state carries between
                // invocations.
                HashMap map = new HashMap<>();
                return new MeasurementCursor(cursor, map);
            }
            default -> {
                User user = (User) input;

                MeasurementRangeDao measurementsDao = database.measurementsDao;
                Long id = user.id;
                long userId = id;
                // The placeholder index passed to bindLong is 1-based and matches the single "?" in
                // the count query.
                RoomSQLiteQuery countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM measurements WHERE user_id=?", 1);
                countQuery.bindLong(1, userId);
                String[] tables = new String[]{"measurements"};
                MeasurementCursorTask countTask = new MeasurementCursorTask(measurementsDao, countQuery, 1);
                // observable count of the user's measurements, tied to the measurements table
                Flowable countFlow = RxRoom.createFlowable(measurementsDao.database, false, tables, countTask);

                // The count flow is merged with the pending subject, so a change to the measurements
                // table or a refresh event both trigger a new query.
                Flowable combined = Flowable.merge(countFlow.map(count -> Boolean.TRUE), database.pendingSubject).observeOn(Schedulers.io());

                Flowable updates = combined.map(changed -> MeasurementQuery.queryWithDefaults(database, user, startTime, endTime, 35));
                // The live update stream is merged with the filtered-measurement flow for the
                // same user and time range.
                return Flowable.merge(updates, database.observeFilteredMeasurements(user, startTime, endTime));
            }
        }
    }
}
