/*
 * Contract for one table's schema: create builds the table, upgrade changes it.
 */
package com.ralbelix.myheart.data.db;

import android.database.sqlite.SQLiteDatabase;

public interface ISQLiteDaoHelper {
    void create(SQLiteDatabase db);
    void upgrade(SQLiteDatabase db);
}
