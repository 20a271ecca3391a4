/*
 * Writes one Reminder in its own transaction and then brings its alarm in line through the
 * repository. kind 0 deletes the reminder through deleteAdapter and cancels its alarm. Any other
 * kind updates it through updateAdapter and calls syncAlarm. Both return whether the adapter count
 * was not -1.
 */
package app.measurement.query;

import app.db.dao.AppDatabase;
import app.reminder.Reminder;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class WriteTask implements Callable {

   public final int kind;
   public final UserRepositoryImpl repository;
   public final Reminder item;

   public WriteTask(UserRepositoryImpl repository, Reminder item, int kind) {
      this.kind = kind;
      this.repository = repository;
      this.item = item;
   }

   @Override
   public final Object call() {
      switch (kind) {
         case 0:
            {
               Reminder reminder = item;
               AppDatabase dao = repository.database;
               RoomDatabase database = dao.database;
               // Room rejects this call on the main thread, so the task must be run from a
               // background scheduler.
               database.assertNotMainThread();
               database.beginTransaction();

               int count;
               try {
                  count = dao.deleteAdapter.handle(reminder);
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
               // The alarm is cancelled only after the transaction ends; if handle throws, the
               // exception skips this call.
               repository.cancelAlarm(reminder);

               // handle returns the number of rows affected, so a reminder with no matching row
               // gives 0 and still returns true.
               return count != -1;
            }
         default:
            {
               Reminder reminder = item;
               AppDatabase dao = repository.database;
               RoomDatabase database = dao.database;
               database.assertNotMainThread();
               database.beginTransaction();

               int count;
               try {
                  count = dao.updateAdapter.handle(reminder);
                  database.setTransactionSuccessful();
               } finally {
                  database.endTransaction();
               }
               // A changed time, day or enabled box moves or cancels the alarm.
               repository.syncAlarm(reminder);

               return count != -1;
            }
      }
   }
}
