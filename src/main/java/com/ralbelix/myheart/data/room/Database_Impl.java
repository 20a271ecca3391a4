package com.ralbelix.myheart.data.room;

import Ec.e_2;

import Jc.o_2;

import T2.h_2;
import T2.p_2;

import dao.FilterCategoryDao;
import dao.FilterDao;
import dao.FilterTagDao;
import app.db.dao.MeasurementDao;
import dao.OpenDelegate;
import dao.ReminderDao;
import dao.StatisticsDao;
import app.view.TagDao;
import dao.TagMeasurementDao;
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

/**
 * Each DAO field is volatile so that the double-checked lazy creation in the accessors below shows
 * other threads a fully built instance.
 */
public final class Database_Impl extends Database {
    public volatile UserDao userDao;

    public volatile TagDao tagDao;

    public volatile TagUserDao tagUserDao;

    public volatile MeasurementDao measurementDao;

    public volatile TagMeasurementDao tagMeasurementDao;

    public volatile FilterDao filterDao;

    public volatile FilterTagDao filterTagDao;

    public volatile FilterCategoryDao filterCategoryDao;

    public volatile ReminderDao reminderDao;

    public volatile StatisticsDao statisticsDao;

    @Override
    public final X2.b_2 e(final h_2 config) {
        // The open delegate and the two fixed strings are handed over as given; changing either
        // string changes what is passed when the database is opened.
        final e_2 dataFragment = new e_2(config, new OpenDelegate(this), "4eaf31cab8be7eecaacb68240c1e4957", "11cdd5846c26f86bccbeb3067a770a9c");
        final Context context = config.a;
        // The callback is built from the context and config.b taken from the same config, with
        // both flags false.
        final o_2 callback = new o_2(context, config.b, dataFragment, false, false);
        // The open helper comes from the factory held in config.c, not from this class.
        return config.c.k(callback);
    }

    @Override
    public final p_2 d() {
        // Both maps start empty. The array lists nine table names, and statisticsDao has no entry
        // of its own.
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
        final p_2 mapHolder = new p_2(this, hashMap, hashMap2, new String[] { s, s2, s3, s4, s5, s6, s7, s8, s9 });
        return mapHolder;
    }

    @Override
    public final Map i() {
        // Every DAO class maps to an empty list, so none of them declares extra type dependencies.
        final HashMap hashMap = new HashMap();
        hashMap.put(UserDao.class, Collections.emptyList());
        hashMap.put(TagDao.class, Collections.emptyList());
        hashMap.put(TagUserDao.class, Collections.emptyList());
        hashMap.put(MeasurementDao.class, Collections.emptyList());
        hashMap.put(TagMeasurementDao.class, Collections.emptyList());
        hashMap.put(FilterDao.class, Collections.emptyList());
        hashMap.put(FilterTagDao.class, Collections.emptyList());
        hashMap.put(FilterCategoryDao.class, Collections.emptyList());
        hashMap.put(ReminderDao.class, Collections.emptyList());
        hashMap.put(StatisticsDao.class, Collections.emptyList());
        return hashMap;
    }

    @Override
    public final Set h() {
        // A new empty set is returned on each call.
        return new HashSet();
    }

    @Override
    public final List f(final LinkedHashMap map) {
        // The given map is ignored and a new empty list is returned on each call.
        return new ArrayList();
    }

    /**
     * The unlocked read is the fast path once the DAO exists. The second check inside the lock
     * stops two threads from each building an instance. Every accessor below follows the same
     * pattern, locking on this.
     */
    @Override
    public final ReminderDao reminderDao() {
        if (this.reminderDao != null) {
            return this.reminderDao;
        }
        synchronized (this) {
            if (this.reminderDao == null) {
                this.reminderDao = new ReminderDao(this);
            }
            return this.reminderDao;
        }
    }

    @Override
    public final FilterCategoryDao filterCategoryDao() {
        if (this.filterCategoryDao != null) {
            return this.filterCategoryDao;
        }
        synchronized (this) {
            if (this.filterCategoryDao == null) {
                this.filterCategoryDao = new FilterCategoryDao(this);
            }
            return this.filterCategoryDao;
        }
    }

    @Override
    public final FilterTagDao filterTagDao() {
        if (this.filterTagDao != null) {
            return this.filterTagDao;
        }
        synchronized (this) {
            if (this.filterTagDao == null) {
                this.filterTagDao = new FilterTagDao(this);
            }
            return this.filterTagDao;
        }
    }

    @Override
    public final TagMeasurementDao tagMeasurementDao() {
        if (this.tagMeasurementDao != null) {
            return this.tagMeasurementDao;
        }
        synchronized (this) {
            if (this.tagMeasurementDao == null) {
                this.tagMeasurementDao = new TagMeasurementDao(this);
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
    public final FilterDao filterDao() {
        if (this.filterDao != null) {
            return this.filterDao;
        }
        synchronized (this) {
            if (this.filterDao == null) {
                this.filterDao = new FilterDao(this);
            }
            return this.filterDao;
        }
    }

    @Override
    public final StatisticsDao statisticsDao() {
        if (this.statisticsDao != null) {
            return this.statisticsDao;
        }
        synchronized (this) {
            if (this.statisticsDao == null) {
                this.statisticsDao = new StatisticsDao(this);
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
