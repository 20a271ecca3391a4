package app.measurement.query;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import androidx.room.RoomSQLiteQuery;

import app.db.dao.AppDatabase;
import app.db.dao.UserCallable;
import app.db.dao.UserDao;
import app.reminder.Reminder;

import com.ralbelix.extras.core.reminder.AlarmScheduler;
import com.ralbelix.myheart.reminder.MyHeartAlarmScheduler;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * The reminders repository of the data controller: keeps each user's reminders in the reminders table.
 */
public final class UserRepositoryImpl {

    /** The reminders DAO. */
    public final AppDatabase database;

    /** Sets and cancels the reminders' alarms. */
    public final Context context;
    /**
     * Each repository builds its own scheduler. syncAlarm and cancelAlarm both go through it with
     * the stored context.
     */
    public final AlarmScheduler alarms = new MyHeartAlarmScheduler();

    public UserRepositoryImpl(AppDatabase database, Context context) {
        this.database = database;
        this.context = context;
    }

    /** Sets the reminder's alarm for its next occurrence, or cancels it when the reminder is disabled. */
    public final void syncAlarm(Reminder reminder) {
        alarms.schedule(context, reminder);
    }

    public final void cancelAlarm(Reminder reminder) {
        alarms.cancel(context, reminder);
    }

    /** Every stored user, read once (the backup writes each user's data). */
    public final ArrayList getAllUsers() {
        // The DAO wraps the same RoomDatabase the inserts use. The query binds no arguments, hence
        // the 0, and call() runs it on the calling thread.
        UserDao users = new UserDao(database.database);
        return (ArrayList) new UserCallable(users, RoomSQLiteQuery.acquire("SELECT * FROM users", 0), 0).call();
    }

    /** Stores a new reminder of the user and emits it with its generated id. */
    public final Single schedule(long userId, long timeInMillis, int daymask, String title, boolean enabled) {
        // Nothing is written until subscription, and every subscription inserts another row.
        return Single.fromCallable(() -> {
            Reminder reminder = new Reminder();
            // The reminders table keeps the user id in the column that Reminder names lastModified.
            reminder.lastModified = userId;
            reminder.reminderTime = timeInMillis;
            reminder.daysMask = daymask;
            reminder.title = title;
            reminder.enabled = enabled;
            RoomDatabase db = database.database;
            // Room rejects this blocking transaction while a suspending one is open on the same
            // thread.
            db.assertNotSuspendingTransaction();
            db.beginTransaction();
            try {
                // The generated row id is kept in createdAt, so syncAlarm receives the reminder
                // with that id set.
                reminder.createdAt = database.insertAdapter.insertAndReturnId(reminder);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // The alarm is set only after endTransaction has committed. If the insert throws, the
            // transaction rolls back, the Single fails and no alarm is set.
            syncAlarm(reminder);
            return reminder;
        });
    }

    /** Emits the user's reminders, earliest hour first, and again on every change to the reminders table. */
    public final Flowable<List<Reminder>> observeReminders(long userId) {
        // inTransaction is false. The query runs on subscription and again whenever Room reports
        // the reminders table invalidated.
        return RxRoom.createFlowable(database.database, false, new String[] {"reminders"}, () -> (List<Reminder>) database.getRemindersForUser(userId));
    }

    /** Stores the reminder's row again with its current values (WriteTask kind 1). */
    public final Completable update(Reminder reminder) {
        // This is deferred: the row is written only when the Completable is subscribed.
        return Completable.fromCallable(new WriteTask(this, reminder, 1));
    }

    /** Deletes the reminder's row (WriteTask kind 0). */
    public final Completable remove(Reminder reminder) {
        // This is deferred like update: nothing is deleted until subscription.
        return Completable.fromCallable(new WriteTask(this, reminder, 0));
    }
}
