package app.measurement.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import app.db.dao.MeasurementCursorTask;
import app.db.dao.MeasurementRangeDao;
import app.di.component.MeasurementCursor;
import app.measurement.User;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Provides different observable-building operations when invoked with a User.
public final class UserQueryLambda extends Lambda implements Function1 {

    // Operation selector: 0 => default measurements query, 1 => pending count combined with measurements,
    // 2 => cursor over the latest measurement, otherwise => pending measurements
    public final int kind;

    // Owner instance (the MeasurementQuery) used by the selected operation
    public final MeasurementQuery owner;

    // -------------------------
    // Constructor
    // -------------------------
    public UserQueryLambda(MeasurementQuery owner, int kind) {
        // Arity 1: the lambda takes the user as its only argument.
        super(1); // invoke takes 1 arg
        this.kind = kind;                   // store selected operation kind
        this.owner = owner;                 // capture MeasurementQuery instance for closure access
    }

    // -------------------------
    // invoke(User) -> result of the selected operation
    @Override
    public final Object invoke(Object userArg) {
        switch (this.kind) {
            case 0: {
                User user = (User) userArg;
                Intrinsics.checkNotNullParameter(user, "user");

                // Delegate to MeasurementQuery.queryWithDefaults(...) with zero bounds and default mask 59
                MeasurementQuery aMsm = this.owner;
                // Zero bounds and mask 59 are passed to queryWithDefaults.
                Object queryResult = MeasurementQuery.queryWithDefaults(aMsm, user, 0L, 0L, 59);

                return queryResult;
            }

            case 1: {
                User user = (User) userArg;
                Intrinsics.checkNotNullParameter(user, "user");

                // --- 1) Observable of the measurement count of the user ---
                MeasurementQuery pq = this.owner;

                MeasurementRangeDao dao = pq.measurementsDao;
                Long userId = user.id;
                // A user without an id throws here before the statement is acquired.
                Intrinsics.checkNotNull(userId);

                long uid = userId;

                // sql query to count measurements for user
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                        "SELECT COUNT(*) FROM measurements WHERE user_id=?",
                        1
                );
                statement.bindLong(1, uid);

                RoomDatabase db = dao.database;
                String[] tables = new String[] { "measurements" };
                // Mode 1 of the cursor task maps the count result; mode 0 below maps pending rows.
                MeasurementCursorTask cursorFlowCall = new MeasurementCursorTask(dao, statement, 1);

                // Flowable re-running the count whenever the "measurements" table changes
                Flowable countFlow = RxRoom.createFlowable(db, false, tables, cursorFlowCall);

                // each count result becomes a plain "changed" signal
                Flowable countMapped = countFlow.map(count -> Boolean.TRUE);

                // Merge the mapped count with the pending subject
                Flowable combinedSource = Flowable.merge(countMapped, pq.pendingSubject);

                // Subscription happens on the background scheduler, so the queries stay off the
                // caller's thread.
                Flowable combined = combinedSource.subscribeOn(Schedulers.io());

                // --- 2) Map the combined stream with the owner and user ---
                Flowable flowLogic = combined.map(changed -> MeasurementQuery.queryWithDefaults(pq, user, 0L, 0L, 59));

                // --- 3) Merge with the filtered measurements of the user ---
                Flowable swapFlow = Flowable.merge(flowLogic, pq.observeFilteredMeasurements(user, 0L, 0L));

                return swapFlow;
            }

            case 2: {
                // Cursor over the latest measurement of the user, wrapped with the measurements cache.
                User user2 = (User) userArg;

                // Unlike the other cases, the user parameter itself is not checked; a null user
                // fails on field access.
                Long uid = user2.id;
                MeasurementQuery pq = this.owner;
                MeasurementRangeDao dao = pq.measurementsDao;
                Intrinsics.checkNotNull(uid);

                long uidPrimitive = uid;
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                        "SELECT * FROM measurements WHERE user_id=? ORDER BY hour DESC LIMIT 1",
                        1
                );
                statement.bindLong(1, uidPrimitive);

                // The query runs at once on the calling thread, and the caller owns and must close
                // the returned cursor.
                Cursor cursor = dao.database.query(statement, null);
                // create Measurement cursor wrapper
                return new MeasurementCursor(cursor, pq.measurementsCache);
            }

            default: {
                // Observable of the pending measurement rows of the user
                User user = (User) userArg;
                Intrinsics.checkNotNullParameter(user, "user");
                MeasurementRangeDao dao = this.owner.measurementsDao;

                Long uid = user.id;
                Intrinsics.checkNotNull(uid);

                long uidPrimitive = uid;
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(
                        "SELECT * FROM measurements WHERE user_id=? AND pending= 1 ORDER BY hour DESC",
                        1
                );
                statement.bindLong(1, uidPrimitive);

                RoomDatabase db = dao.database;
                String[] tables = new String[] { "measurements" };
                MeasurementCursorTask cursorFlowCall = new MeasurementCursorTask(dao, statement, 0);

                // Flowable re-running the query whenever the "measurements" table changes
                return RxRoom.createFlowable(db, false, tables, cursorFlowCall);
            }
        }
    }
}
