/*
 * Defines the filters_categories link table, which pairs a filter id with a category id, one row
 * per pairing. filter_id references filters(_id), so with foreign keys on, a row needs an existing
 * filter, and a filter cannot be deleted while rows here point to it. category_id has no declared
 * reference, and no key or unique constraint is declared, so nothing in the schema stops the same
 * pair from being stored twice.
 */
package com.ralbelix.myheart.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SQLiteDaoFilters_Categories implements ISQLiteDaoHelper {

    public static final String TABLE_NAME = "filters_categories";

    public static final Uri CONTENT_URI = Uri.parse("content://com.ralbelix.myheart.contentprovider/filters_categories");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir" + "filters_categories";

    public static final String CONTENT_ROW_TYPE = "vnd.android.cursor.item" + "filters_categories_row";

    public static final String COLUMN_FILTER_ID = "filter_id";

    public static final String COLUMN_CATEGORY_ID = "category_id";

    public static final String[] ALL_COLUMNS = { SQLiteDaoFilters_Categories.COLUMN_FILTER_ID,
                                                    SQLiteDaoFilters_Categories.COLUMN_CATEGORY_ID};

    public static final String DATABASE_CREATE =
            "create table " + TABLE_NAME +
                    "(" + COLUMN_FILTER_ID + " integer, " +
                    COLUMN_CATEGORY_ID + " integer, " +
                    "FOREIGN KEY(" + COLUMN_FILTER_ID + ") REFERENCES " + SQLiteDaoFilters.TABLE_NAME + "(" + SQLiteDaoFilters.COLUMN_ID + ")" +
                    ");";


    @Override
    public void create(SQLiteDatabase db) {
        db.execSQL(SQLiteDaoFilters_Categories.DATABASE_CREATE);
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        //nothing here so far

    }
}
