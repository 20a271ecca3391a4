/*
 * Defines tags_measurement, the link table between tags and measurements: each row marks one tag
 * on one reading. tag_id references tags(_id) and measurement_id references measurements(_id), so
 * a reading or tag still linked here cannot be deleted while foreign keys are on. UNIQUE on the
 * pair makes a second link of the same tag to the same reading fail instead of adding a duplicate.
 */
package com.ralbelix.myheart.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SQLiteDaoTags_Records implements ISQLiteDaoHelper {

    public static final String TABLE_NAME = "tags_measurement";

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralbelix.myheart.contentprovider/tags_measurement");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir" + "tags_measurement";

    public static final String CONTENT_ROW_TYPE = "vnd.android.cursor.item" + "tags_measurement_row";

    public static final String COLUMN_TAG_ID = "tag_id";

    public static final String COLUMN_MEASUREMENT_ID = "measurement_id";

    public static final String[] ALL_COLUMNS = { SQLiteDaoTags_Records.COLUMN_TAG_ID, SQLiteDaoTags_Records.COLUMN_MEASUREMENT_ID};

    public static final String DATABASE_CREATE =
            "create table " + TABLE_NAME +
                    "(" + COLUMN_TAG_ID + " integer, " +
                    COLUMN_MEASUREMENT_ID + " integer, " +
                    "FOREIGN KEY(" + COLUMN_TAG_ID + ") REFERENCES " + SQLiteDaoTags.TABLE_NAME + "(" + SQLiteDaoTags.COLUMN_ID + "), " +
                    "FOREIGN KEY(" + COLUMN_MEASUREMENT_ID + ") REFERENCES " + SQLiteDaoRecords.TABLE_NAME + "(" + SQLiteDaoRecords.COLUMN_ID + ")" +
                    "UNIQUE(" + COLUMN_TAG_ID + "," + COLUMN_MEASUREMENT_ID + ")" +
                    ");";


    @Override
    public void create(SQLiteDatabase db) {
        db.execSQL(DATABASE_CREATE);
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        //nothing here so far
    }
}
