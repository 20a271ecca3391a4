/*
 * Describes the users table for the app's SQLite database and its content provider: the table and
 * column names, the create statement, the content URI and the list and row MIME types. The user
 * name is required and unique, so inserting a second row with the same name fails. upgrade leaves
 * an existing table unchanged.
 */
package com.ralbelix.myheart.data.db;

import android.content.ContentResolver;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SQLiteDaoUsers implements ISQLiteDaoHelper {

	public static final String TABLE_NAME = "users";

	public static final String COLUMN_ID = "_id";

	public static final String COLUMN_USER_NAME = "user_name";

	// Database creation SQL statement
	public static final String DATABASE_CREATE = 
			"create table " 
					+ TABLE_NAME + "(" 
					+ COLUMN_ID 
					+ " integer primary key autoincrement, " 
					+ COLUMN_USER_NAME 
					+ " text" 
					+ " not null" 
					+ " unique" 
					+ ");";

    //content uri etc
	public static final Uri CONTENT_URI = Uri.parse("content://com.ralbelix.myheart.contentprovider/" + TABLE_NAME);

	public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + TABLE_NAME;

    public static final String CONTENT_ROW_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + TABLE_NAME + "_row";

    /**
     * Both columns, id first, used as the projection for provider queries.
     */
    public static final String[] ALL_COLUMNS = {SQLiteDaoUsers.COLUMN_ID,
	SQLiteDaoUsers.COLUMN_USER_NAME};

	@Override
	public void create(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE);
	}

	@Override
	public void upgrade(SQLiteDatabase db) {

	}
	
}
