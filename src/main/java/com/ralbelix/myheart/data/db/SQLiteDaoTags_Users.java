/*
 * Defines tags_users, the link table that records which tags each user has. tag_id references
 * tags(_id) and user_id references users(_id). UNIQUE(user_id, tag_id) lets each user hold a given
 * tag once, so a repeat insert fails. Because tag names are unique table-wide, two users with the
 * same tag name share one tags row and differ only by their rows here.
 */
package com.ralbelix.myheart.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SQLiteDaoTags_Users implements ISQLiteDaoHelper {

    public static final String TABLE_NAME = "tags_users";

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralbelix.myheart.contentprovider/tags_users");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir" + "tags_users";

    public static final String CONTENT_ROW_TYPE = "vnd.android.cursor.item" + "tags_users_row";

    public static final String COLUMN_TAG_ID = "tag_id";

    public static final String COLUMN_USER_ID = "user_id";

    public static final String[] ALL_COLUMNS = {
            SQLiteDaoTags_Users.COLUMN_TAG_ID, SQLiteDaoTags_Users.COLUMN_USER_ID
    };

    public static final String DATABASE_CREATE =
            "create table " + TABLE_NAME +
                    "(" + COLUMN_TAG_ID + " integer, " +
                    COLUMN_USER_ID + " integer, " +
                    "FOREIGN KEY(" + COLUMN_TAG_ID + ") REFERENCES " + SQLiteDaoTags.TABLE_NAME + "(" + SQLiteDaoTags.COLUMN_ID + "), " +
                    "FOREIGN KEY(" + COLUMN_USER_ID + ") REFERENCES users(_id)" +
                    "UNIQUE(" + COLUMN_USER_ID + "," + COLUMN_TAG_ID + ")" +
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
