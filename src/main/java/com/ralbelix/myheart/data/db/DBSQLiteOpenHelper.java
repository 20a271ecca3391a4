/*
 * Opens the app's single SQLite database at schema version 20 and delegates all table work to the
 * ISQLiteDaoHelper objects it is given. On a new database each helper's create runs in argument
 * order. On a version change each helper's upgrade runs, without the old or new version number.
 * Each writable open turns on SQLite foreign-key enforcement, which the link tables' REFERENCES
 * clauses depend on.
 */
package com.ralbelix.myheart.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBSQLiteOpenHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "database.db";
    private static final int DATABASE_VER = 20;

    private ISQLiteDaoHelper[] helpers;

    public DBSQLiteOpenHelper(Context context, final ISQLiteDaoHelper... helpers) {
        super(context, DATABASE_NAME, null, DATABASE_VER);
        this.helpers = helpers;
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        if (!db.isReadOnly())
            db.execSQL("PRAGMA foreign_keys=ON;");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (ISQLiteDaoHelper helper : helpers)
            helper.create(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (ISQLiteDaoHelper helper : helpers)
            helper.upgrade(db);
    }
}
