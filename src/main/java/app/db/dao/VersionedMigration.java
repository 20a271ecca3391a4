/*
 * Applies one of twelve schema changes to a SQLite database, chosen by migrationId rather than by
 * the version range given to Room's Migration base. Most ids only add columns. Id 3 backfills
 * user_id into two link tables by looking up each row's owner. Id 4 rebuilds every table by
 * create, copy and rename, and leaves the previous tables behind with an _old suffix. Id 5 then
 * copies six of those _old tables into _legacy tables and drops them, so ids 3, 4 and 5 depend on
 * each other and must run in that order.
 */
package app.db.dao;

import android.content.ContentValues;
import android.database.Cursor;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import timber.log.Timber;

public final class VersionedMigration extends Migration {
    /**
     * Picks the branch run by migrate; nothing ties it to startVersion or endVersion, so whoever
     * builds the migration list must pair each id with the versions whose schema its SQL expects.
     */
    public final int migrationId;

    public VersionedMigration(int startVersion, int endVersion, int migrationId) {
        super(startVersion, endVersion);
        this.migrationId = migrationId;
    }

    /**
     * No statement here opens or commits a transaction itself, and any SQL error propagates to the
     * caller as an exception.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        // Shared by both backfill loops of id 3 and replaced with a fresh instance for every row,
        // so no value from one row carries into the next.
        ContentValues contentValues;

        switch (migrationId) {
            case 0:
                // SQLite fills existing rows with a column's default, so every user present before
                // this step gets Long.MIN_VALUE as birth date instead of NULL.
                database.execSQL("ALTER TABLE users ADD COLUMN user_birth_date integer default -9223372036854775808;");
                database.execSQL("ALTER TABLE users ADD COLUMN is_diabetes integer default 0");
                break;

            case 1:
                database.execSQL("ALTER TABLE filters ADD COLUMN filter_jnc8_toggle integer default 0");
                database.execSQL("ALTER TABLE filters ADD COLUMN filter_hypotomia_toggle integer default 0");
                break;

            case 2:
                // Unlike the two toggles of id 1, this column has no default, so every filter row
                // existing at this point holds NULL; id 4 later sets those NULLs to 0 before
                // copying into a NOT NULL column.
                database.execSQL("ALTER TABLE filters ADD COLUMN filter_isolated_toggle integer;");
                break;

            case 3:
                // ADD USER ID TO TABLES THAT HAVE ONLY TAG ID

                // FILTERS TAGS
                database.execSQL("ALTER TABLE filters_tags ADD COLUMN user_id integer;");
                // Every link row is visited once and gets its user_id from the filter it points
                // to, one lookup query per row.
                Cursor cursor = database.query("SELECT tag_id, filter_id from filters_tags");

                if (cursor.moveToFirst()) {
                    do {
                        // Both names are in the SELECT list above, so getColumnIndex finds them
                        // and never returns -1 here.
                        long filterId = cursor.getLong(cursor.getColumnIndex("filter_id"));
                        long tagId = cursor.getLong(cursor.getColumnIndex("tag_id"));

                        // need to get user_id from filters table
                        Cursor userCursor = database.query("SELECT _id, user_id FROM filters WHERE _id=" + filterId);
                        // A link row whose filter is gone has no user_id to copy, so it is
                        // removed instead of being filled.
                        if (!userCursor.moveToFirst()) {
                            userCursor.close();
                            database.delete("filters_tags", "filter_id=? AND tag_id=?", new String[]{String.valueOf(filterId), String.valueOf(tagId)});
                            // In a do-while, continue jumps to the moveToNext condition, so the
                            // loop goes on with the next link row instead of restarting or
                            // leaving.
                            continue;
                        }
                        long userId = userCursor.getLong(userCursor.getColumnIndex("user_id"));
                        userCursor.close();

                        contentValues = new ContentValues();
                        contentValues.put("filter_id", filterId);
                        contentValues.put("tag_id", tagId);
                        contentValues.put("user_id", userId);
                        // Conflict value 4 is SQLiteDatabase's CONFLICT_IGNORE, so a row whose
                        // update would break a constraint is left as it was rather than failing
                        // the step. filter_id and tag_id are written back unchanged, so only
                        // user_id actually moves: link (filter 7, tag 2) whose filter 7 belongs to
                        // user 3 becomes (7, 2, 3).
                        database.update("filters_tags", 4, contentValues, "filter_id=? AND tag_id=?", new String[]{String.valueOf(filterId), String.valueOf(tagId)});
                    } while (cursor.moveToNext());
                }

                cursor.close();

                // TAGS MEASUREMENTS
                database.execSQL("ALTER TABLE tags_measurement ADD COLUMN user_id integer;");
                // Same per-row backfill as for filters_tags, with measurements as the table that
                // owns each link row.
                Cursor cursor2 = database.query("SELECT measurement_id, tag_id from tags_measurement");

                if (cursor2.moveToFirst()) {
                    do {
                        long measurementId = cursor2.getLong(cursor2.getColumnIndex("measurement_id"));
                        long tagId = cursor2.getLong(cursor2.getColumnIndex("tag_id"));

                        // need to get user_id from measurements table
                        Cursor userCursor = database.query("SELECT _id, user_id FROM measurements WHERE _id=" + measurementId);
                        if (!userCursor.moveToFirst()) {
                            userCursor.close();
                            database.delete("tags_measurement", "measurement_id=? AND tag_id=?", new String[]{String.valueOf(measurementId), String.valueOf(tagId)});
                            continue;
                        }
                        long userId = userCursor.getLong(userCursor.getColumnIndex("user_id"));

                        userCursor.close();

                        contentValues = new ContentValues();
                        contentValues.put("measurement_id", measurementId);
                        contentValues.put("tag_id", tagId);
                        contentValues.put("user_id", userId);
                        // As above, only user_id changes; for example (measurement 40, tag 5) with
                        // measurement 40 owned by user 2 ends as (40, 5, 2).
                        database.update("tags_measurement", 4, contentValues, "measurement_id=? AND tag_id=?"
                                , new String[]{String.valueOf(measurementId), String.valueOf(tagId)});
                    } while (cursor2.moveToNext());
                }

                cursor2.close();
                break;

            // Builds each new table under a _new name, adds indexes, copies rows, then swaps
            // names. NULLs are replaced before each copy because the new columns are NOT NULL and
            // an INSERT ... SELECT carrying a NULL into them would fail.
            case 4:
                Timber.Forest.d("Migrating to room");
                Timber.Forest.d("Migration - is DB open:" + database.isOpen());
                Timber.Forest.d("Migration - creating new tables");

                for (String sql : new String[] {"CREATE TABLE IF NOT EXISTS users_new (_id INTEGER PRIMARY KEY AUTOINCREMENT, user_name TEXT NOT NULL, user_birth_date INTEGER DEFAULT -9223372036854775808, is_diabetes INTEGER NOT NULL DEFAULT 0)", "CREATE TABLE IF NOT EXISTS measurements_new (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, systolic INTEGER NOT NULL, diastolic INTEGER NOT NULL, pulse INTEGER NOT NULL, hour INTEGER NOT NULL, weight REAL NOT NULL DEFAULT 0, description TEXT, user_id INTEGER NOT NULL, FOREIGN KEY(user_id) REFERENCES users(_id) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS tags_new (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, tag_name TEXT)", "CREATE TABLE IF NOT EXISTS tags_users_new (user_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, PRIMARY KEY(user_id, tag_id), FOREIGN KEY(user_id) REFERENCES users(_id) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(tag_id) REFERENCES tags(_id) ON UPDATE NO ACTION ON DELETE CASCADE )"}) {
                    database.execSQL(sql);
                }
                for (String sql : new String[] {"CREATE TABLE IF NOT EXISTS tags_measurement_new (user_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, measurement_id INTEGER NOT NULL, PRIMARY KEY(user_id, tag_id, measurement_id), FOREIGN KEY(user_id) REFERENCES users(_id) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(tag_id) REFERENCES tags(_id) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(measurement_id) REFERENCES measurements(_id) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS filters_new (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_id INTEGER NOT NULL, filter_date_start INTEGER NOT NULL DEFAULT 0, filter_date_end INTEGER NOT NULL DEFAULT 0, filter_time_start INTEGER NOT NULL DEFAULT 0, filter_time_end INTEGER NOT NULL DEFAULT 0, filter_last_days INTEGER NOT NULL DEFAULT 0, filter_date_start_toggle INTEGER NOT NULL DEFAULT 0, filter_date_end_toggle INTEGER NOT NULL DEFAULT 0, filter_time_start_toggle INTEGER NOT NULL DEFAULT 0, filter_time_end_toggle INTEGER NOT NULL DEFAULT 0, filter_last_days_toggle INTEGER NOT NULL DEFAULT 0, filter_tags_toggle INTEGER NOT NULL DEFAULT 0, filter_categories_toggle INTEGER NOT NULL DEFAULT 0, filter_untagged_toggle INTEGER NOT NULL DEFAULT 0, filter_name TEXT, filter_tags_and_or_toggle INTEGER NOT NULL DEFAULT 0, filter_jnc8_toggle INTEGER NOT NULL DEFAULT 0, filter_hypotomia_toggle INTEGER NOT NULL DEFAULT 0, filter_isolated_toggle INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(user_id) REFERENCES users(_id) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS filters_tags_new (user_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, filter_id INTEGER NOT NULL, PRIMARY KEY(user_id, tag_id, filter_id), FOREIGN KEY(user_id) REFERENCES users(_id) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(tag_id) REFERENCES tags(_id) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(filter_id) REFERENCES filters(_id) ON UPDATE NO ACTION ON DELETE CASCADE )", "CREATE TABLE IF NOT EXISTS filters_categories_new (category_id INTEGER NOT NULL, filter_id INTEGER NOT NULL, PRIMARY KEY(filter_id, category_id), FOREIGN KEY(filter_id) REFERENCES filters(_id) ON UPDATE NO ACTION ON DELETE CASCADE )"}) {
                    database.execSQL(sql);
                }
                database.execSQL("CREATE TABLE IF NOT EXISTS reminders_new (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, hour INTEGER NOT NULL, user_id INTEGER NOT NULL, days INTEGER NOT NULL DEFAULT 0, description TEXT, is_active INTEGER NOT NULL DEFAULT 0)");
                Timber.Forest.d("Migration - adding indexes");
                // Index names already use the final table names; SQLite keeps an index attached to
                // its table across a rename, so after the swap below these indexes sit on users,
                // measurements and the other renamed tables.
                for (String sql : new String[] {"CREATE  INDEX index_users__id ON users_new (_id)", "CREATE UNIQUE INDEX index_users_user_name ON users_new (user_name)", "CREATE  INDEX index_measurements__id ON measurements_new (_id)", "CREATE  INDEX index_measurements_user_id ON measurements_new (user_id)"}) {
                    database.execSQL(sql);
                }
                // Because tag_name and user_name get UNIQUE indexes before the copy, the old
                // tables must not hold duplicate names, or the INSERT ... SELECT for that table
                // fails.
                for (String sql : new String[] {"CREATE  INDEX index_tags__id ON tags_new (_id)", "CREATE UNIQUE INDEX index_tags_tag_name ON tags_new (tag_name)", "CREATE UNIQUE INDEX index_tags_measurement_user_id_tag_id_measurement_id ON tags_measurement_new (user_id, tag_id, measurement_id)", "CREATE  INDEX index_tags_measurement_tag_id ON tags_measurement_new (tag_id)"}) {
                    database.execSQL(sql);
                }
                for (String sql : new String[] {"CREATE  INDEX index_tags_measurement_measurement_id ON tags_measurement_new (measurement_id)", "CREATE UNIQUE INDEX index_tags_users_user_id_tag_id ON tags_users_new (user_id, tag_id)", "CREATE  INDEX index_tags_users_tag_id ON tags_users_new (tag_id)", "CREATE  INDEX index_filters_user_id ON filters_new (user_id)"}) {
                    database.execSQL(sql);
                }
                for (String sql : new String[] {"CREATE  INDEX index_filters_tags_tag_id ON filters_tags_new (tag_id)", "CREATE  INDEX index_filters_tags_filter_id ON filters_tags_new (filter_id)", "CREATE UNIQUE INDEX index_filters_tags_user_id_tag_id_filter_id ON filters_tags_new (user_id, tag_id, filter_id)", "CREATE UNIQUE INDEX index_filters_categories_category_id_filter_id ON filters_categories_new (category_id, filter_id)"}) {
                    database.execSQL(sql);
                }
                Timber.Forest.d("Migration - copying data");

                /* fill NULLs in columns that are NOT NULL in the new tables */
                ContentValues values0 = new ContentValues();
                values0.put("is_diabetes", 0);
                // Conflict value 3 is SQLiteDatabase's CONFLICT_FAIL. Users added after id 0
                // already got 0 from the column default; this catches any row that still holds an
                // explicit NULL.
                database.update("users", 3, values0, "is_diabetes is NULL", null);

                // Copies keep each row's _id, so the ids stored in the link tables still point at
                // the same users, measurements and tags after the rebuild.
                for (String sql : new String[] {"INSERT INTO users_new (_id, user_name, user_birth_date, is_diabetes) SELECT _id, user_name, user_birth_date,is_diabetes FROM users", "INSERT INTO measurements_new (_id, systolic, diastolic, pulse, hour, weight, description, user_id) SELECT _id, systolic, diastolic, pulse, hour, weight, description, user_id FROM measurements", "INSERT INTO tags_new (_id, tag_name) SELECT _id, tag_name FROM tags", "INSERT INTO tags_users_new (user_id, tag_id) SELECT user_id, tag_id FROM tags_users"}) {
                    database.execSQL(sql);
                }
                // tags_measurement_new.user_id is NOT NULL, so this copy relies on id 3 having
                // given every remaining link row a user_id; a link row still holding NULL would
                // make the insert fail.
                database.execSQL("INSERT INTO tags_measurement_new (user_id, tag_id, measurement_id) SELECT user_id, tag_id, measurement_id FROM tags_measurement");

                /* fill NULLs in columns that are NOT NULL in the new tables */
                ContentValues values1 = new ContentValues();
                values1.put("filter_jnc8_toggle", 0);
                database.update("filters", 3, values1, "filter_jnc8_toggle is NULL", null);

                ContentValues values2 = new ContentValues();
                values2.put("filter_hypotomia_toggle", 0);
                database.update("filters", 3, values2, "filter_hypotomia_toggle is NULL", null);

                ContentValues values3 = new ContentValues();
                values3.put("filter_isolated_toggle", 0);
                // filter_isolated_toggle came from id 2 without a default, so every filter older
                // than that step is NULL here and becomes 0. The other two toggles had DEFAULT 0
                // and only need this for explicit NULLs.
                database.update("filters", 3, values3, "filter_isolated_toggle is NULL", null);

                // filters_tags likewise depends on the user_id that id 3 filled in; reminders are
                // copied as they are into a table without foreign keys.
                for (String sql : new String[] {"INSERT INTO filters_new (_id, user_id, filter_date_start, filter_date_end, filter_time_start, filter_time_end, filter_last_days, filter_date_start_toggle, filter_date_end_toggle, filter_time_start_toggle, filter_time_end_toggle, filter_last_days_toggle, filter_tags_toggle, filter_categories_toggle, filter_untagged_toggle, filter_name, filter_tags_and_or_toggle, filter_jnc8_toggle, filter_hypotomia_toggle, filter_isolated_toggle) SELECT _id, user_id, filter_date_start, filter_date_end, filter_time_start, filter_time_end, filter_last_days, filter_date_start_toggle, filter_date_end_toggle, filter_time_start_toggle, filter_time_end_toggle, filter_last_days_toggle, filter_tags_toggle, filter_categories_toggle, filter_untagged_toggle, filter_name, filter_tags_and_or_toggle, filter_jnc8_toggle, filter_hypotomia_toggle, filter_isolated_toggle FROM filters", "INSERT INTO filters_tags_new (user_id, tag_id, filter_id) SELECT user_id, tag_id, filter_id FROM filters_tags", "INSERT INTO filters_categories_new (category_id, filter_id) SELECT category_id, filter_id FROM filters_categories", "INSERT INTO reminders_new (_id, hour, user_id, days, description, is_active) SELECT _id, hour, user_id, days, description, is_active FROM reminders"}) {
                    database.execSQL(sql);
                }
                Timber.Forest.d("Migration - renaming old tables");
                // Old tables are renamed, not dropped, so their data survives this step; id 5
                // later copies six of them into _legacy tables and drops them.
                for (String sql : new String[] {"ALTER TABLE users RENAME TO users_old", "ALTER TABLE measurements RENAME TO measurements_old", "ALTER TABLE tags RENAME TO tags_old", "ALTER TABLE tags_users RENAME TO tags_users_old"}) {
                    database.execSQL(sql);
                }
                for (String sql : new String[] {"ALTER TABLE tags_measurement RENAME TO tags_measurement_old", "ALTER TABLE filters RENAME TO filters_old", "ALTER TABLE filters_tags RENAME TO filters_tags_old", "ALTER TABLE filters_categories RENAME TO filters_categories_old"}) {
                    database.execSQL(sql);
                }
                database.execSQL("ALTER TABLE reminders RENAME TO reminders_old");
                Timber.Forest.d("Migration - renaming new");
                // New tables take the original names only after all old ones are out of the way,
                // since a rename to a name already in use would fail.
                for (String sql : new String[] {"ALTER TABLE users_new RENAME TO users", "ALTER TABLE measurements_new RENAME TO measurements", "ALTER TABLE tags_new RENAME TO tags", "ALTER TABLE tags_users_new RENAME TO tags_users"}) {
                    database.execSQL(sql);
                }
                for (String sql : new String[] {"ALTER TABLE tags_measurement_new RENAME TO tags_measurement", "ALTER TABLE filters_new RENAME TO filters", "ALTER TABLE filters_tags_new RENAME TO filters_tags", "ALTER TABLE filters_categories_new RENAME TO filters_categories"}) {
                    database.execSQL(sql);
                }
                database.execSQL("ALTER TABLE reminders_new RENAME TO reminders");
                Timber.Forest.d("Migration - completed");
                break;

            case 5:
                Timber.Forest.d("Migrating to room 27-28");
                Timber.Forest.d("Migration - is DB open:" + database.isOpen());
                // With foreign keys enforced, DROP TABLE first deletes the table's rows, which can
                // cascade into tables that reference it. The finally block switches enforcement
                // back on for every exit, including the early return below.
                database.execSQL("PRAGMA foreign_keys=off");

                try {
                    // users_old exists only if id 4 has run; without it there is nothing to move,
                    // and the method returns before the completed log line.
                    if (!database.query("SELECT * FROM sqlite_master WHERE name ='users_old' and type='table'").moveToFirst()) {
                        return;
                    }

                    Timber.Forest.d("Migration - creating backup tables");
                    // Apart from tags_users_legacy, which still references users, the _legacy
                    // tables drop the foreign keys, so their rows no longer depend on, or cascade
                    // from, the live tables.
                    database.execSQL("CREATE TABLE IF NOT EXISTS measurements_legacy (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, systolic INTEGER NOT NULL, diastolic INTEGER NOT NULL, pulse INTEGER NOT NULL, hour INTEGER NOT NULL, weight REAL NOT NULL DEFAULT 0, description TEXT, user_id INTEGER NOT NULL )");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tags_users_legacy (user_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, PRIMARY KEY(user_id, tag_id), FOREIGN KEY(user_id) REFERENCES users(_id) ON UPDATE NO ACTION ON DELETE CASCADE )");
                    database.execSQL("CREATE TABLE IF NOT EXISTS tags_measurement_legacy (user_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, measurement_id INTEGER NOT NULL, PRIMARY KEY(user_id, tag_id, measurement_id) )");
                    database.execSQL("CREATE TABLE IF NOT EXISTS filters_legacy (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, user_id INTEGER NOT NULL, filter_date_start INTEGER NOT NULL DEFAULT 0, filter_date_end INTEGER NOT NULL DEFAULT 0, filter_time_start INTEGER NOT NULL DEFAULT 0, filter_time_end INTEGER NOT NULL DEFAULT 0, filter_last_days INTEGER NOT NULL DEFAULT 0, filter_date_start_toggle INTEGER NOT NULL DEFAULT 0, filter_date_end_toggle INTEGER NOT NULL DEFAULT 0, filter_time_start_toggle INTEGER NOT NULL DEFAULT 0, filter_time_end_toggle INTEGER NOT NULL DEFAULT 0, filter_last_days_toggle INTEGER NOT NULL DEFAULT 0, filter_tags_toggle INTEGER NOT NULL DEFAULT 0, filter_categories_toggle INTEGER NOT NULL DEFAULT 0, filter_untagged_toggle INTEGER NOT NULL DEFAULT 0, filter_name TEXT, filter_tags_and_or_toggle INTEGER NOT NULL DEFAULT 0, filter_jnc8_toggle INTEGER NOT NULL DEFAULT 0, filter_hypotomia_toggle INTEGER NOT NULL DEFAULT 0, filter_isolated_toggle INTEGER NOT NULL DEFAULT 0 )");
                    database.execSQL("CREATE TABLE IF NOT EXISTS filters_tags_legacy (user_id INTEGER NOT NULL, tag_id INTEGER NOT NULL, filter_id INTEGER NOT NULL, PRIMARY KEY(user_id, tag_id, filter_id) )");
                    database.execSQL("CREATE TABLE IF NOT EXISTS filters_categories_legacy (category_id INTEGER NOT NULL, filter_id INTEGER NOT NULL, PRIMARY KEY(filter_id, category_id) )");
                    Timber.Forest.d("Migration - copying data");
                    // Each _legacy table is filled from its _old counterpart before that
                    // counterpart is dropped. users_old, tags_old and reminders_old are neither
                    // copied nor dropped in this step.
                    database.execSQL("INSERT INTO measurements_legacy (_id, systolic, diastolic, pulse, hour, weight, description, user_id) SELECT _id, systolic, diastolic, pulse, hour, weight, description, user_id FROM measurements_old");
                    database.execSQL("INSERT INTO tags_users_legacy (user_id, tag_id) SELECT user_id, tag_id FROM tags_users_old");
                    database.execSQL("INSERT INTO tags_measurement_legacy (user_id, tag_id, measurement_id) SELECT user_id, tag_id, measurement_id FROM tags_measurement_old");
                    database.execSQL("INSERT INTO filters_legacy (_id, user_id, filter_date_start, filter_date_end, filter_time_start, filter_time_end, filter_last_days, filter_date_start_toggle, filter_date_end_toggle, filter_time_start_toggle, filter_time_end_toggle, filter_last_days_toggle, filter_tags_toggle, filter_categories_toggle, filter_untagged_toggle, filter_name, filter_tags_and_or_toggle, filter_jnc8_toggle, filter_hypotomia_toggle, filter_isolated_toggle) SELECT _id, user_id, filter_date_start, filter_date_end, filter_time_start, filter_time_end, filter_last_days, filter_date_start_toggle, filter_date_end_toggle, filter_time_start_toggle, filter_time_end_toggle, filter_last_days_toggle, filter_tags_toggle, filter_categories_toggle, filter_untagged_toggle, filter_name, filter_tags_and_or_toggle, filter_jnc8_toggle, filter_hypotomia_toggle, filter_isolated_toggle FROM filters_old");
                    database.execSQL("INSERT INTO filters_tags_legacy (user_id, tag_id, filter_id) SELECT user_id, tag_id, filter_id FROM filters_tags_old");
                    database.execSQL("INSERT INTO filters_categories_legacy (category_id, filter_id) SELECT category_id, filter_id FROM filters_categories_old");
                    Timber.Forest.d("Migration - dropping old tables");
                    database.execSQL("DROP TABLE measurements_old");
                    database.execSQL("DROP TABLE tags_users_old");
                    database.execSQL("DROP TABLE tags_measurement_old");
                    database.execSQL("DROP TABLE filters_old");
                    database.execSQL("DROP TABLE filters_tags_old");
                    database.execSQL("DROP TABLE filters_categories_old");
                } finally {
                    database.execSQL("PRAGMA foreign_keys=on");
                }

                Timber.Forest.d("Migration - completed");
                break;

            case 6:
                // SQLite only accepts ADD COLUMN with NOT NULL when a non-NULL default is given,
                // so existing measurements all read 0 in this column.
                database.execSQL("ALTER TABLE measurements ADD COLUMN oxygen_saturation INTEGER NOT NULL DEFAULT 0;");
                break;

            case 7:
                database.execSQL("ALTER TABLE measurements ADD COLUMN pending INTEGER NOT NULL DEFAULT 0;");
                break;

            case 8:
                // These five columns are nullable and have no default, so every measurement
                // present before this step holds NULL in all of them.
                for (String sql : new String[] {"ALTER TABLE measurements ADD COLUMN temperature REAL;", "ALTER TABLE measurements ADD COLUMN wind REAL;", "ALTER TABLE measurements ADD COLUMN pressure INTEGER;", "ALTER TABLE measurements ADD COLUMN humidity INTEGER;"}) {
                    database.execSQL(sql);
                }
                database.execSQL("ALTER TABLE measurements ADD COLUMN clouds INTEGER;");
                break;

            case 9:
                // Existing measurements get version 1 from the default, while last_modified and
                // the three text columns start as NULL.
                for (String sql : new String[] {"ALTER TABLE measurements ADD COLUMN last_modified INTEGER;", "ALTER TABLE measurements ADD COLUMN version INTEGER NOT NULL DEFAULT 1;", "ALTER TABLE measurements ADD COLUMN bp_id TEXT;", "ALTER TABLE measurements ADD COLUMN pulse_id TEXT;"}) {
                    database.execSQL(sql);
                }
                database.execSQL("ALTER TABLE measurements ADD COLUMN origin_package TEXT;");
                break;

            case 10:
                database.execSQL("ALTER TABLE users ADD COLUMN is_synced INTEGER NOT NULL  DEFAULT 0;");
                break;

            default:
                // Any id outside 0 to 10, negative ones included, lands here and adds this column.
                // Running it a second time on the same database fails, because the column then
                // already exists.
                database.execSQL("ALTER TABLE measurements ADD COLUMN bp_is_synced INTEGER NOT NULL  DEFAULT 0;");
                break;

        }
    }
}
