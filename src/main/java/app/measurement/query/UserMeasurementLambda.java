package app.measurement.query;

import app.base.CallbackDispatcher;
import app.db.dao.MeasurementCursorTask;
import app.db.dao.MeasurementRangeDao;
import app.di.component.MeasurementCursor;
import app.measurement.User;
import app.purchase.LambdaWrapper;

import T2.A_2;
import T2.y_2;

import android.database.Cursor;

import java.util.HashMap;

import Kb.f_2;
import nb.c_2;
import xb.N_2;
import xb.X_2;

/**
 * One-argument function whose behaviour is picked by caseIndex: 0 opens a raw cursor over the
 * range, any other value builds a flow of the user's measurements.
 */
public final class UserMeasurementLambda extends cc.m implements bc.k_2 {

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
                // The placeholder index passed to a0 is 1-based and matches the single "?" in the
                // count query.
                y_2 countQuery = y_2.c(1, "SELECT COUNT(*) FROM measurements WHERE user_id=?");
                countQuery.a0(userId, 1);
                String[] tables = new String[]{"measurements"};
                MeasurementCursorTask countTask = new MeasurementCursorTask(measurementsDao, countQuery, 1);
                // observable count of the user's measurements, tied to the measurements table
                N_2 countFlow = A_2.a(measurementsDao.database, tables, countTask);

                CallbackDispatcher dispatcher = new CallbackDispatcher(10);
                // The count flow is combined with refreshEvents, so a change to the measurements
                // table or a refresh event both trigger a new query.
                N_2 combined = c_2.n(new X_2(countFlow, dispatcher, 0), database.refreshEvents.h(5)).o(f_2.b);

                LambdaWrapper wrapper = new LambdaWrapper(new MeasurementUpdateLambda(database, user, startTime, endTime), 21);
                X_2 updates = new X_2(combined, wrapper, 0);
                // The live update stream is combined with the filtered-measurement flow for the
                // same user and time range.
                return c_2.n(updates, database.observeFilteredMeasurements(user, startTime, endTime));
            }
        }
    }
}
