/*
 * Defines the measurements table, one row per reading. Systolic, diastolic and pulse are integers,
 * weight is a real, and the row also holds an hour value, a description, and the ids of the owning
 * user and category. user_id must match an existing users row once foreign keys are on.
 * category_id is required but has no declared reference. Tags attach to a reading through the
 * tags_measurement table.
 */
package com.ralbelix.myheart.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SQLiteDaoRecords implements ISQLiteDaoHelper {
    public static final String TABLE_NAME = "measurements";

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralbelix.myheart.contentprovider/measurements");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir" + "measurements";

    public static final String CONTENT_ROW_TYPE = "vnd.android.cursor.item" + "measurements_row";

    public static final String COLUMN_ID = "_id";

    public static final String COLUMN_USER_ID = "user_id";

    public static final String COLUMN_CATEGORY_ID = "category_id";

    public static final String COLUMN_SYSTOLIC = "systolic";

    public static final String COLUMN_DIASTOLIC = "diastolic";

    public static final String COLUMN_PULSE = "pulse";

    public static final String COLUMN_WEIGHT = "weight";

    public static final String COLUMN_HOUR = "hour";

    /**
     * Declared not null, so a reading without text needs an empty string rather than null.
     */
    public static final String COLUMN_DESCRIPTION = "description";

    /**
     * Lists all nine columns in an order different from the table's; read cursors by column name.
     */
    public static final String[] ALL_COLUMNS =
            { COLUMN_DESCRIPTION,
                COLUMN_DIASTOLIC,
                    COLUMN_HOUR,
                    COLUMN_ID,
                    COLUMN_PULSE,
                    COLUMN_SYSTOLIC,
                    COLUMN_CATEGORY_ID,
                    COLUMN_USER_ID,
                    COLUMN_WEIGHT };

    /**
     * AUTOINCREMENT stops SQLite from reusing the id of a deleted reading, which tags_measurement
     * rows refer to.
     */
    public static final String DATABASE_CREATE =
            "create table " + SQLiteDaoRecords.TABLE_NAME +
                    "(" + COLUMN_ID + " integer primary key autoincrement, " +
                        COLUMN_USER_ID + " integer not null, " +
                        COLUMN_CATEGORY_ID + " integer not null, " +
                        COLUMN_SYSTOLIC + " integer, " +
                        COLUMN_DIASTOLIC + " integer, " +
                        COLUMN_PULSE + " integer, " +
                        COLUMN_WEIGHT + " real, " +
                        COLUMN_HOUR + " integer, " +
                        COLUMN_DESCRIPTION + " text not null, " +
                    "FOREIGN KEY(" + COLUMN_USER_ID + ") REFERENCES users(_id)" +
                    ");";


    @Override
    public void create(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    /**
     * Makes no change, so existing databases keep this schema across version bumps.
     */
    @Override
    public void upgrade(SQLiteDatabase db) {
    }


}
