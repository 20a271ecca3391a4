/*
 * Defines the filters_tags link table, which pairs a filter with a tag. filter_id references
 * filters(_id) and tag_id references tags(_id); SQLite checks both because the open helper enables
 * foreign keys on each writable open. A tag or filter must exist before it is linked here, and it
 * cannot be deleted while rows here still point to it. No unique constraint is declared, unlike
 * the links from tags to measurements and to users.
 */
package com.ralbelix.myheart.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SQLiteDaoFilters_Tags implements ISQLiteDaoHelper {

    public static final String TABLE_NAME = "filters_tags";

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralbelix.myheart.contentprovider/filters_tags");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir" + "filters_tags";

    public static final String CONTENT_ROW_TYPE = "vnd.android.cursor.item" + "filters_tags_row";

    public static final String COLUMN_FILTER_ID = "filter_id";

    public static final String COLUMN_TAG_ID = "tag_id";

    public static final String[] ALL_COLUMNS = { SQLiteDaoFilters_Tags.COLUMN_FILTER_ID,
            SQLiteDaoFilters_Tags.COLUMN_TAG_ID};

    public static final String DATABASE_CREATE =
            "create table " + TABLE_NAME +
                    "(" + COLUMN_FILTER_ID + " integer, " +
                    COLUMN_TAG_ID + " integer, " +
                    "FOREIGN KEY(" + COLUMN_FILTER_ID + ") REFERENCES " + SQLiteDaoFilters.TABLE_NAME + "(" + SQLiteDaoFilters.COLUMN_ID + "), " +
                    "FOREIGN KEY(" + COLUMN_TAG_ID + ") REFERENCES " + SQLiteDaoTags.TABLE_NAME + "(" + SQLiteDaoTags.COLUMN_ID + ")" +
                    ");";


    @Override
    public void create(SQLiteDatabase db) {
        db.execSQL(SQLiteDaoFilters_Tags.DATABASE_CREATE);
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        //nothing here so far

    }
}
