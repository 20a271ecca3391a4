/*
 * Provides the concrete Room database behind Database: it builds the SQLite open helper through
 * the factory held in the configuration, registers nine tables for change tracking, declares that
 * no DAO needs a type converter and that there are no auto-migrations, and can wipe every table.
 * The ten DAO accessors share one pattern: each creates its DAO on first call, passing this
 * database, and caches it in a volatile field under a lock on this instance. Room calls
 * createOpenHelper and createInvalidationTracker while setting up; the open delegate later calls
 * onDatabaseOpened, which stores the opened database and starts the tracker.
 */
package com.ralbelix.myheart.data.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.dao.AppDatabase;
import app.db.dao.DaoHolder;
import app.db.dao.FilterDaos;
import app.db.dao.MeasurementDao;
import app.db.dao.MeasurementRangeDao;
import app.db.dao.WorkSpecDaos;
import app.db.dao.WorkTagDaos;
import dao.OpenDelegate;
import app.view.TagDao;
import app.db.dao.TagUserDao;

import app.db.dao.UserDao;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Database_Impl extends Database {
    /**
     * Each cached DAO field is volatile so that a thread reading it outside the lock sees a fully
     * built instance; null means the DAO has not been created yet.
     */
    public volatile UserDao userDao;

    public volatile TagDao tagDao;

    public volatile TagUserDao tagUserDao;

    public volatile MeasurementDao measurementDao;

    public volatile DaoHolder tagMeasurementDao;

    public volatile FilterDaos filterDao;

    public volatile WorkTagDaos filterTagDao;

    public volatile WorkSpecDaos filterCategoryDao;

    public volatile AppDatabase reminderDao;

    public volatile MeasurementRangeDao statisticsDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
        // RoomOpenHelper wraps an OpenDelegate bound to this instance together with two fixed hash
        // strings, which it checks against the schema identity recorded in the database file.
        final RoomOpenHelper dataFragment = new RoomOpenHelper(config, new OpenDelegate(this), "4eaf31cab8be7eecaacb68240c1e4957", "11cdd5846c26f86bccbeb3067a770a9c");
        final Context context = config.context;
        // The callback is built from the context and the name taken from the same config, with
        // both flags false.
        final SupportSQLiteOpenHelper.Configuration callback = new SupportSQLiteOpenHelper.Configuration(context, config.name, dataFragment, false, false);
        // The open helper comes from the factory held in the config, not from this class.
        return config.sqliteOpenHelperFactory.create(callback);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // Both maps are empty: no shadow tables and no views are declared, so the tracker watches
        // only the nine plain tables listed below.
        final HashMap<String, String> hashMap = new HashMap<String, String>(0);
        final HashMap hashMap2 = new HashMap(0);
        final String s = "users";
        final String s2 = "tags";
        final String s3 = "tags_users";
        final String s4 = "measurements";
        final String s5 = "tags_measurement";
        final String s6 = "filters";
        final String s7 = "filters_tags";
        final String s8 = "filters_categories";
        final String s9 = "reminders";
        // Each table's position in this array becomes its id inside the tracker; a table left out
        // would never notify observers of its changes.
        final InvalidationTracker mapHolder = new InvalidationTracker(this, hashMap, hashMap2, new String[] { s, s2, s3, s4, s5, s6, s7, s8, s9 });
        return mapHolder;
    }

    @Override
    public final Map getRequiredTypeConverters() {
        // Every one of the ten DAO classes maps to an empty list, so Room need not supply any type
        // converter before creating them.
        final HashMap hashMap = new HashMap();
        hashMap.put(UserDao.class, Collections.emptyList());
        hashMap.put(TagDao.class, Collections.emptyList());
        hashMap.put(TagUserDao.class, Collections.emptyList());
        hashMap.put(MeasurementDao.class, Collections.emptyList());
        hashMap.put(DaoHolder.class, Collections.emptyList());
        hashMap.put(FilterDaos.class, Collections.emptyList());
        hashMap.put(WorkTagDaos.class, Collections.emptyList());
        hashMap.put(WorkSpecDaos.class, Collections.emptyList());
        hashMap.put(AppDatabase.class, Collections.emptyList());
        hashMap.put(MeasurementRangeDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        // An empty set tells Room that no auto-migration spec instance has to be provided in the
        // builder configuration.
        return new HashSet();
    }

    @Override
    public final List getAutoMigrations(final Map map) {
        return new ArrayList();
    }

    @Override
    public final void clearAllTables() {
        // Fails when called on the main thread, because the deletes, checkpoint and VACUUM below
        // block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Deferring foreign-key checks until commit lets the nine deletes run in any order,
            // e.g. users before tags_users, without a constraint error midway.
            db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            db.execSQL("DELETE FROM `users`");
            db.execSQL("DELETE FROM `tags`");
            db.execSQL("DELETE FROM `tags_users`");
            db.execSQL("DELETE FROM `measurements`");
            db.execSQL("DELETE FROM `tags_measurement`");
            db.execSQL("DELETE FROM `filters`");
            db.execSQL("DELETE FROM `filters_tags`");
            db.execSQL("DELETE FROM `filters_categories`");
            db.execSQL("DELETE FROM `reminders`");
            // Reached only if every delete succeeds; otherwise endTransaction rolls the whole wipe
            // back and the exception propagates after the finally block.
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // These steps run in the finally block even when a delete failed: a full WAL
            // checkpoint writes the log back into the main file, then VACUUM shrinks it, but only
            // when no outer transaction is still open, because SQLite refuses VACUUM inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    /** Called by the open delegate once the database is open: keeps it and starts change tracking. */
    public final void onDatabaseOpened(final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }

    @Override
    public final AppDatabase reminderDao() {
        // Double-checked locking: the unlocked read is the fast path once the DAO exists, and the
        // second check inside the lock keeps two racing threads from building two instances. The
        // other nine accessors repeat this with their own field.
        if (this.reminderDao != null) {
            return this.reminderDao;
        }
        synchronized (this) {
            if (this.reminderDao == null) {
                this.reminderDao = new AppDatabase(this);
            }
            return this.reminderDao;
        }
    }

    @Override
    public final WorkSpecDaos filterCategoryDao() {
        if (this.filterCategoryDao != null) {
            return this.filterCategoryDao;
        }
        synchronized (this) {
            if (this.filterCategoryDao == null) {
                this.filterCategoryDao = new WorkSpecDaos(this);
            }
            return this.filterCategoryDao;
        }
    }

    @Override
    public final WorkTagDaos filterTagDao() {
        if (this.filterTagDao != null) {
            return this.filterTagDao;
        }
        synchronized (this) {
            if (this.filterTagDao == null) {
                this.filterTagDao = new WorkTagDaos(this);
            }
            return this.filterTagDao;
        }
    }

    @Override
    public final DaoHolder tagMeasurementDao() {
        if (this.tagMeasurementDao != null) {
            return this.tagMeasurementDao;
        }
        synchronized (this) {
            if (this.tagMeasurementDao == null) {
                this.tagMeasurementDao = new DaoHolder(this);
            }
            return this.tagMeasurementDao;
        }
    }

    @Override
    public final MeasurementDao measurementDao() {
        if (this.measurementDao != null) {
            return this.measurementDao;
        }
        synchronized (this) {
            if (this.measurementDao == null) {
                this.measurementDao = new MeasurementDao(this);
            }
            return this.measurementDao;
        }
    }

    @Override
    public final FilterDaos filterDao() {
        if (this.filterDao != null) {
            return this.filterDao;
        }
        synchronized (this) {
            if (this.filterDao == null) {
                this.filterDao = new FilterDaos(this);
            }
            return this.filterDao;
        }
    }

    @Override
    public final MeasurementRangeDao statisticsDao() {
        if (this.statisticsDao != null) {
            return this.statisticsDao;
        }
        synchronized (this) {
            if (this.statisticsDao == null) {
                this.statisticsDao = new MeasurementRangeDao(this);
            }
            return this.statisticsDao;
        }
    }

    @Override
    public final UserDao userDao() {
        if (this.userDao != null) {
            return this.userDao;
        }
        synchronized (this) {
            if (this.userDao == null) {
                this.userDao = new UserDao(this);
            }
            return this.userDao;
        }
    }

    @Override
    public final TagDao tagDao() {
        if (this.tagDao != null) {
            return this.tagDao;
        }
        synchronized (this) {
            if (this.tagDao == null) {
                this.tagDao = new TagDao(this);
            }
            return this.tagDao;
        }
    }

    @Override
    public final TagUserDao tagUserDao() {
        if (this.tagUserDao != null) {
            return this.tagUserDao;
        }
        synchronized (this) {
            if (this.tagUserDao == null) {
                this.tagUserDao = new TagUserDao(this);
            }
            return this.tagUserDao;
        }
    }
}
