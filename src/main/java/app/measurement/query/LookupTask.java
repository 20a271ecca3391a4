/*
 * Runs one of two database jobs as a Callable, and kind picks which one. With kind 0 it binds id
 * into the clearAdapter statement of the holder's AppDatabase, runs it in a transaction, and
 * returns whether the count is not -1. With any other kind it reads the tags row with that _id and
 * returns it as a Category, or null when there is none. For kind 0 holder must be a
 * UserRepositoryImpl, otherwise a TagRepositoryImpl, or the cast throws ClassCastException.
 */
package app.measurement.query;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.db.dao.AppDatabase;
import app.db.dao.WorkSpecQuery;
import app.view.Category;
import app.view.TagDao;

import java.util.concurrent.Callable;

public final class LookupTask implements Callable {

   public final int kind;
   public final Object holder;
   public final long id;

   public LookupTask(Object holder, long id, int kind) {
      this.kind = kind;
      this.holder = holder;
      this.id = id;
   }

   @Override
   public final Object call() {
      switch (kind) {
         case 0:
            {
               AppDatabase dao = ((UserRepositoryImpl) holder).database;
               RoomDatabase database = dao.database;
               // Room rejects this call on the main thread, so the task must be run from a
               // background scheduler.
               database.assertNotMainThread();
               WorkSpecQuery pool = dao.clearAdapter;
               // The statement is borrowed from a pool, and the outer finally returns it even when
               // the transaction throws.
               SupportSQLiteStatement statement = pool.acquire();
               long reminderId = this.id;
               statement.bindLong(1, reminderId);

               int count;
               try {
                  database.beginTransaction();

                  try {
                     count = statement.executeUpdateDelete();
                     database.setTransactionSuccessful();
                  } finally {
                     database.endTransaction();
                  }
               } finally {
                  pool.release(statement);
               }

               // executeUpdateDelete returns the number of rows affected, so a call that matches
               // no row gives 0 and still returns true.
               return count != -1;
            }
         default:
            {
               TagDao tagDao = ((TagRepositoryImpl) holder).tagDao;
               tagDao.getClass();
               RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tags WHERE _id=?", 1);
               query.bindLong(1, id);
               RoomDatabase database = tagDao.source;
               database.assertNotMainThread();
               Cursor cursor = DBUtil.query(database, query, false, null);

               String title;
               long tagId;
               try {
                  int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                  int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_name");
                  // Only the first row is read, because the query filters on the primary key _id.
                  if (cursor.moveToFirst()) {
                     tagId = cursor.getLong(idIndex);
                     // A NULL tag_name gives a Category with a null title instead of failing.
                     if (cursor.isNull(nameIndex)) {
                        title = null;
                     } else {
                        title = cursor.getString(nameIndex);
                     }

                     return new Category(title, tagId);
                  }
                  return null;
               } finally {
                  // The cursor is closed and the query returned to Room's pool on every path,
                  // including the early return of the Category.
                  cursor.close();
                  query.release();
               }
            }
      }
   }
}
