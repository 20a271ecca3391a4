/*
 * Defines the reminders table, one row per reminder with its owner, hour, days, description and
 * active flag. user_id, hour and days are declared as text and required, while is_active is an
 * integer that may be null. user_id references users(_id), which SQLite enforces on writable
 * connections opened by the helper.
 */
package com.ralbelix.myheart.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

/**
 * Database reflection of a reminder
 */
public class SQLiteDaoReminders implements ISQLiteDaoHelper {

    public static final String TABLE_NAME = "reminders";

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralbelix.myheart.contentprovider/reminders");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir" + "reminders";

    public static final String CONTENT_ROW_TYPE = "vnd.android.cursor.item" + "reminders_row";

    public static final String COLUMN_ID = "_id";

    public static final String COLUMN_USER_ID = "user_id";

    public static final String COLUMN_HOUR = "hour";

    /**
     * The column is named "days" and is declared as text, so the writing code decides how several
     * days are encoded in one value.
     */
    public static final String COLUMN_DAY_OF_WEEK = "days";

    public static final String COLUMN_DESCRIPTION = "description";

    public static final String COLUMN_IS_ACTIVE = "is_active";

    public static final String[] ALL_COLUMNS =
            { COLUMN_ID, COLUMN_USER_ID, COLUMN_IS_ACTIVE, COLUMN_DAY_OF_WEEK, COLUMN_HOUR, COLUMN_DESCRIPTION };

    public static final String DATABASE_CREATE =
            "create table " + TABLE_NAME +
                    "(" + COLUMN_ID + " integer primary key autoincrement, " +
                    COLUMN_USER_ID + " text not null, " +
                    COLUMN_HOUR + " text not null, " +
                    COLUMN_DAY_OF_WEEK + " text not null, " +
                    COLUMN_DESCRIPTION + " text not null, " +
                    COLUMN_IS_ACTIVE + " integer, " +
                    "FOREIGN KEY(" + COLUMN_USER_ID + ") REFERENCES users(_id)" +
                    ");";


    @Override
    public void create(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    /**
     * Empty, so a version bump leaves existing reminder rows and columns unchanged.
     */
    @Override
    public void upgrade(SQLiteDatabase db) {
    }
}
