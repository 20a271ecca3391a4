/*
 * Room's open delegate for Database_Impl. createAllTables builds the nine tables and their
 * indexes, then writes the identity hash into room_master_table; dropAllTables removes the nine
 * tables. onOpen turns on foreign keys before notifying the database. onValidateSchema checks that
 * every table has its expected columns. The DDL in createAllTables, the column lists in
 * onValidateSchema, VERSION and the stored hash all describe the same schema, so a change to the
 * schema has to update all four together.
 */
package dao;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ralbelix.myheart.data.room.Database_Impl;

import java.util.Arrays;
import java.util.List;

/**
 * The open delegate of Database_Impl: creates, drops and checks the nine tables of the schema at
 * version 34 (the room migrations end with step 11, 33 to 34).
 */
public final class OpenDelegate extends RoomOpenHelper.Delegate {
    /**
     * Passed to the superclass, which compares it with the version stored in the database file to
     * decide whether migrations must run.
     */
    public static final int VERSION = 34;

    /**
     * Used only in onOpen, to pass the open event on.
     */
    public final Database_Impl database;

    public OpenDelegate(Database_Impl database) {
        super(VERSION);
        this.database = database;
    }

    @Override
    public final void createAllTables(SupportSQLiteDatabase db) {
        // Rows inserted without a birth date get Long.MIN_VALUE. The unique index on user_name
        // rejects a second user with the same name unless the insert uses a different conflict
        // strategy.
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_name` TEXT NOT NULL, `user_birth_date` INTEGER DEFAULT -9223372036854775808, `is_diabetes` INTEGER NOT NULL DEFAULT 0, `is_synced` INTEGER NOT NULL DEFAULT 0)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_users__id` ON `users` (`_id`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_users_user_name` ON `users` (`user_name`)");
        // tag_name may be NULL, and SQLite's unique index treats each NULL as distinct. Several
        // unnamed tags can therefore coexist, while named tags must be unique.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tags` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tag_name` TEXT)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tags__id` ON `tags` (`_id`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tags_tag_name` ON `tags` (`tag_name`)");
        // The composite primary key and the unique index cover the same pair, so a link can exist
        // only once. Deleting a user or a tag removes its links, but only while foreign keys are
        // on, as onOpen sets them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tags_users` (`user_id` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `tag_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tags_users_user_id_tag_id` ON `tags_users` (`user_id`, `tag_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_users_tag_id` ON `tags_users` (`tag_id`)");
        // systolic, diastolic, pulse, hour and user_id are NOT NULL and have no default, so every
        // insert must supply them. The weather columns and last_modified may be NULL, and version
        // starts at 1.
        db.execSQL("CREATE TABLE IF NOT EXISTS `measurements` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `systolic` INTEGER NOT NULL, `diastolic` INTEGER NOT NULL, `pulse` INTEGER NOT NULL, `hour` INTEGER NOT NULL, `weight` REAL NOT NULL DEFAULT 0, `description` TEXT, `user_id` INTEGER NOT NULL, `oxygen_saturation` INTEGER NOT NULL DEFAULT 0, `pending` INTEGER NOT NULL DEFAULT 0, `temperature` REAL, `wind` REAL, `pressure` INTEGER, `humidity` INTEGER, `clouds` INTEGER, `last_modified` INTEGER, `version` INTEGER NOT NULL DEFAULT 1, `bp_id` TEXT, `pulse_id` TEXT, `origin_package` TEXT, `bp_is_synced` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`user_id`) REFERENCES `users`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measurements__id` ON `measurements` (`_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_measurements_user_id` ON `measurements` (`user_id`)");
        // A tag-to-measurement link is removed when any of its user, tag or measurement is
        // deleted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tags_measurement` (`user_id` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, `measurement_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `tag_id`, `measurement_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`measurement_id`) REFERENCES `measurements`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tags_measurement_user_id_tag_id_measurement_id` ON `tags_measurement` (`user_id`, `tag_id`, `measurement_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_measurement_tag_id` ON `tags_measurement` (`tag_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_tags_measurement_measurement_id` ON `tags_measurement` (`measurement_id`)");
        // The flags are stored as INTEGER and default to 0, so a filter row inserted with only
        // user_id has every toggle off.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filters` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `filter_date_start` INTEGER NOT NULL DEFAULT 0, `filter_date_end` INTEGER NOT NULL DEFAULT 0, `filter_time_start` INTEGER NOT NULL DEFAULT 0, `filter_time_end` INTEGER NOT NULL DEFAULT 0, `filter_last_days` INTEGER NOT NULL DEFAULT 0, `filter_date_start_toggle` INTEGER NOT NULL DEFAULT 0, `filter_date_end_toggle` INTEGER NOT NULL DEFAULT 0, `filter_time_start_toggle` INTEGER NOT NULL DEFAULT 0, `filter_time_end_toggle` INTEGER NOT NULL DEFAULT 0, `filter_last_days_toggle` INTEGER NOT NULL DEFAULT 0, `filter_tags_toggle` INTEGER NOT NULL DEFAULT 0, `filter_categories_toggle` INTEGER NOT NULL DEFAULT 0, `filter_untagged_toggle` INTEGER NOT NULL DEFAULT 0, `filter_name` TEXT, `filter_tags_and_or_toggle` INTEGER NOT NULL DEFAULT 0, `filter_jnc8_toggle` INTEGER NOT NULL DEFAULT 0, `filter_hypotomia_toggle` INTEGER NOT NULL DEFAULT 0, `filter_isolated_toggle` INTEGER NOT NULL DEFAULT 0, FOREIGN KEY(`user_id`) REFERENCES `users`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_filters_user_id` ON `filters` (`user_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `filters_tags` (`user_id` INTEGER NOT NULL, `tag_id` INTEGER NOT NULL, `filter_id` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `tag_id`, `filter_id`), FOREIGN KEY(`user_id`) REFERENCES `users`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`tag_id`) REFERENCES `tags`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`filter_id`) REFERENCES `filters`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_filters_tags_tag_id` ON `filters_tags` (`tag_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_filters_tags_filter_id` ON `filters_tags` (`filter_id`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_filters_tags_user_id_tag_id_filter_id` ON `filters_tags` (`user_id`, `tag_id`, `filter_id`)");
        // Only filter_id is a foreign key here. category_id is not checked against any table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `filters_categories` (`category_id` INTEGER NOT NULL, `filter_id` INTEGER NOT NULL, PRIMARY KEY(`filter_id`, `category_id`), FOREIGN KEY(`filter_id`) REFERENCES `filters`(`_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_filters_categories_category_id_filter_id` ON `filters_categories` (`category_id`, `filter_id`)");
        // reminders has no foreign key and no index, so deleting a user leaves that user's
        // reminders in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reminders` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hour` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `days` INTEGER NOT NULL DEFAULT 0, `description` TEXT, `is_active` INTEGER NOT NULL DEFAULT 0)");
        // Room stores the schema's identity hash in this single-row table and compares it with the
        // hash it expects when it opens the file. A mismatch stops the open.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4eaf31cab8be7eecaacb68240c1e4957')");
    }

    @Override
    public final void dropAllTables(SupportSQLiteDatabase db) {
        // IF EXISTS lets this run on a file where some tables were never created.
        // room_master_table is not in the list, so it is not dropped.
        for (String table : new String[] {"users", "tags", "tags_users", "measurements", "tags_measurement", "filters", "filters_tags", "filters_categories", "reminders"}) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    @Override
    public final void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    public final void onOpen(SupportSQLiteDatabase db) {
        // The foreign keys cascade deletes of a user to its measurements, tags links and filters.
        db.execSQL("PRAGMA foreign_keys = ON");
        database.onDatabaseOpened(db);
    }

    @Override
    public final void onPreMigrate(SupportSQLiteDatabase db) {
        // Room's standard step before migrating. createAllTables here declares no FTS tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each table must hold at least the columns the DAOs read and write.
        String[][] tables = {
            {"users", "_id", "user_name", "user_birth_date", "is_diabetes", "is_synced"},
            {"tags", "_id", "tag_name"},
            {"tags_users", "user_id", "tag_id"},
            {"measurements", "_id", "systolic", "diastolic", "pulse", "hour", "weight", "description", "user_id", "oxygen_saturation", "pending", "temperature", "wind", "pressure", "humidity", "clouds", "last_modified", "version", "bp_id", "pulse_id", "origin_package", "bp_is_synced"},
            {"tags_measurement", "user_id", "tag_id", "measurement_id"},
            {"filters", "_id", "user_id", "filter_date_start", "filter_date_end", "filter_time_start", "filter_time_end", "filter_last_days", "filter_date_start_toggle", "filter_date_end_toggle", "filter_time_start_toggle", "filter_time_end_toggle", "filter_last_days_toggle", "filter_tags_toggle", "filter_categories_toggle", "filter_untagged_toggle", "filter_name", "filter_tags_and_or_toggle", "filter_jnc8_toggle", "filter_hypotomia_toggle", "filter_isolated_toggle"},
            {"filters_tags", "user_id", "tag_id", "filter_id"},
            {"filters_categories", "category_id", "filter_id"},
            {"reminders", "_id", "hour", "user_id", "days", "description", "is_active"}};
        // In each row, the first entry is the table name and the rest are the expected columns.
        // Only the presence of column names is checked, not types, nullability, defaults, indexes
        // or keys, and extra columns pass.
        for (String[] table : tables) {
            // A missing table reads back with no columns. Every row expects at least two, so a
            // missing table fails as well.
            TableInfo found = TableInfo.read(db, table[0]);
            List<String> expected = Arrays.asList(table).subList(1, table.length);
            // The loop stops at the first table that fails, so only that table appears in the
            // message. For example, a measurements table without bp_is_synced returns false and
            // lists the expected columns next to the ones found.
            if (!found.columns.keySet().containsAll(expected)) {
                return new RoomOpenHelper.ValidationResult(false, table[0] + "(" + table[0] + ").\n Expected:\n" + expected + "\n Found:\n" + found.columns.keySet());
            }
        }
        // Reached only when all nine tables have passed.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
