/*
 * Defines the tags table, one shared list of tag names with autoincrement ids. tag_name is unique
 * across the whole table, not per user. Which users have a tag is kept in tags_users, and which
 * readings carry it in tags_measurement; both reference this table's _id. Inserting a name that
 * already exists raises a constraint error unless the insert uses a conflict strategy.
 */
package com.ralbelix.myheart.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SQLiteDaoTags implements ISQLiteDaoHelper {

    public static final String TABLE_NAME = "tags";

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralbelix.myheart.contentprovider/tags");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir" + "tags";

    public static final String CONTENT_ROW_TYPE = "vnd.android.cursor.item" + "tags_row";

    public static final String COLUMN_ID = "_id";

    public static final String COLUMN_TAG_NAME = "tag_name";

    public static final String[] ALL_COLUMNS = {SQLiteDaoTags.COLUMN_ID, SQLiteDaoTags.COLUMN_TAG_NAME};

    public static final String DATABASE_CREATE =
            "create table " + TABLE_NAME +
                    "(" + COLUMN_ID + " integer primary key autoincrement, " +
                    COLUMN_TAG_NAME + " text not null unique" +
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
