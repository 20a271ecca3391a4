/*
 * Defines the filters table: its name, content URI, MIME strings, column names and the CREATE
 * statement that create runs. Each row is a named filter owned by one user, with integer date,
 * time and last-days columns plus integer toggle columns. Category and tag choices live in the
 * filters_categories and filters_tags link tables, which reference this table's _id. upgrade makes
 * no change, so a version bump leaves this table as it is.
 */
package com.ralbelix.myheart.data.db;

import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public class SQLiteDaoFilters  implements ISQLiteDaoHelper {

    public static final String TABLE_NAME = "filters";

    /**
     * Content URI for this table, for clients going through the app's content provider.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://com.ralbelix.myheart.contentprovider/filters");

    public static final String CONTENT_TYPE = "vnd.android.cursor.dir" + "filters";

    public static final String CONTENT_ROW_TYPE = "vnd.android.cursor.item" + "filters_row";

    /**
     * _id is the row-key name that Android cursor adapters require.
     */
    public static final String COLUMN_ID = "_id";

    /**
     * Declared as a plain integer with no foreign key, so SQLite does not check it against users.
     */
    public static final String COLUMN_USER_ID = "user_id";

    /**
     * Date and time bounds are stored as plain integers; each has its own toggle column.
     */
    public static final String COLUMN_DATE_START = "filter_date_start";

    public static final String COLUMN_DATE_END = "filter_date_end";

    public static final String COLUMN_TIME_START = "filter_time_start";

    public static final String COLUMN_TIME_END = "filter_time_end";

    /**
     * The only column apart from _id declared not null, so every insert must supply a name.
     */
    public static final String COLUMN_FILTER_NAME = "filter_name";

    public static final String COLUMN_LAST_DAYS = "filter_last_days";

    public static final String COLUMN_LAST_DAYS_TOGGLE = "filter_last_days_toggle";

    /**
     * SQLite has no boolean type, so each toggle is stored as an integer.
     */
    public static final String COLUMN_DATE_START_TOGGLE = "filter_date_start_toggle";
    public static final String COLUMN_DATE_END_TOGGLE = "filter_date_end_toggle";
    public static final String COLUMN_TIME_END_TOGGLE = "filter_time_end_toggle";
    public static final String COLUMN_TIME_START_TOGGLE = "filter_time_start_toggle";

    public static final String COLUMN_TAGS_TOGGLE = "filter_tags_toggle";
    public static final String COLUMN_UNTAGGED_TOGGLE = "filter_untagged_toggle";
    public static final String COLUMN_CATEGORIES_TOGGLE = "filter_categories_toggle";
    /**
     * Integer column; the code that reads it decides which value means AND and which means OR.
     */
    public static final String COLUMN_TAGS_AND_OR_TOGGLE = "filter_tags_and_or_toggle";

    /**
     * Projection of all 17 columns in an order different from the CREATE statement; a query
     * returns columns in this array's order, so read them by name, not by position.
     */
    public static final String[] ALL_COLUMNS =
            { SQLiteDaoFilters.COLUMN_ID,
                SQLiteDaoFilters.COLUMN_FILTER_NAME,
                SQLiteDaoFilters.COLUMN_USER_ID,
                SQLiteDaoFilters.COLUMN_DATE_START,
                SQLiteDaoFilters.COLUMN_DATE_END,
                SQLiteDaoFilters.COLUMN_TIME_START,
                SQLiteDaoFilters.COLUMN_TIME_END,
                SQLiteDaoFilters.COLUMN_DATE_END_TOGGLE,
                SQLiteDaoFilters.COLUMN_DATE_START_TOGGLE,
                SQLiteDaoFilters.COLUMN_TIME_END_TOGGLE,
                SQLiteDaoFilters.COLUMN_TIME_START_TOGGLE,
                SQLiteDaoFilters.COLUMN_LAST_DAYS,
                SQLiteDaoFilters.COLUMN_LAST_DAYS_TOGGLE,
                SQLiteDaoFilters.COLUMN_TAGS_TOGGLE,
                SQLiteDaoFilters.COLUMN_UNTAGGED_TOGGLE,
                SQLiteDaoFilters.COLUMN_CATEGORIES_TOGGLE,
                SQLiteDaoFilters.COLUMN_TAGS_AND_OR_TOGGLE
            };

    /**
     * AUTOINCREMENT stops SQLite from reusing the _id of a deleted filter.
     */
    public static final String DATABASE_CREATE =
            "create table " + TABLE_NAME +
                    "(" + COLUMN_ID + " integer primary key autoincrement, " +
                    COLUMN_USER_ID + " integer, " +
                    COLUMN_DATE_START + " integer, " +
                    COLUMN_DATE_END + " integer, " +
                    COLUMN_TIME_START + " integer, " +
                    COLUMN_TIME_END + " integer, " +
                    COLUMN_FILTER_NAME + " text not null, " +
                    COLUMN_LAST_DAYS + " integer, " +
                    COLUMN_LAST_DAYS_TOGGLE + " integer, " +
                    COLUMN_DATE_START_TOGGLE + " integer, " +
                    COLUMN_DATE_END_TOGGLE + " integer, " +
                    COLUMN_TIME_END_TOGGLE + " integer, " +
                    COLUMN_TAGS_TOGGLE + " integer, " +
                    COLUMN_CATEGORIES_TOGGLE + " integer, " +
                    COLUMN_TAGS_AND_OR_TOGGLE + " integer, " +
                    COLUMN_UNTAGGED_TOGGLE + " integer, " +
                    COLUMN_TIME_START_TOGGLE + " integer);";

    @Override
    public void create(SQLiteDatabase db) {
        db.execSQL(SQLiteDaoFilters.DATABASE_CREATE);
    }

    /**
     * Called on every version change. Since create runs only for a new database, existing installs
     * get a column added to DATABASE_CREATE only through this method.
     */
    @Override
    public void upgrade(SQLiteDatabase db) {
        //nothing here so far
    }
}
