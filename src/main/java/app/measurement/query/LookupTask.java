package app.measurement.query;

import android.database.Cursor;

import dao.ReminderDao;
import room.AppDatabase;
import room.RoomSQLiteQuery;
import sqlite.SupportSQLiteStatement;
import statements.StatementPool;
import tags.Tag;
import app.view.TagDao;
import app.internal.utils.CursorUtils;
import app.internal.utils.DBUtil;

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
      // Kind 0 runs a pooled delete statement bound to the id; any other kind looks up the tag
      // with that id.
      switch (kind) {
         case 0:
            {
               ReminderDao dao = ((UserRepositoryImpl) holder).database;
               AppDatabase database = dao.database;
               database.assertNotMainThread();
               StatementPool pool = dao.statementPool;
               SupportSQLiteStatement statement = pool.acquire();
               long reminderId = this.id;
               statement.bindLong(reminderId, 1);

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
                  // The statement goes back to the pool even if the transaction throws.
                  pool.release(statement);
               }

               return count != -1;
            }
         default:
            {
               TagDao tagDao = ((ContextHolder) holder).tagDao;
               tagDao.getClass();
               RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM tags WHERE _id=?");
               query.bindLong(id, 1);
               AppDatabase database = tagDao.database;
               database.assertNotMainThread();
               Cursor cursor = DBUtil.query(database, query);

               String title;
               long tagId;
               try {
                  int idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "_id");
                  int nameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "tag_name");
                  // Only the first row is read; no matching tag returns null.
                  if (cursor.moveToFirst()) {
                     tagId = cursor.getLong(idIndex);
                     if (cursor.isNull(nameIndex)) {
                        title = null;
                     } else {
                        title = cursor.getString(nameIndex);
                     }

                     return new Tag(title, tagId);
                  }
                  return null;
               } finally {
                  // The cursor is closed and the query released on both the found and the not
                  // found path.
                  cursor.close();
                  query.release();
               }
            }
      }
   }
}
