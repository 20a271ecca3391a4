/*
 * Declares the app's Room database as an abstract class whose ten abstract methods each hand out
 * one DAO; Database_Impl supplies their bodies and caches each instance.
 */
package com.ralbelix.myheart.data.room;

import androidx.room.RoomDatabase;

import app.db.dao.AppDatabase;
import app.db.dao.DaoHolder;
import app.db.dao.FilterDaos;
import app.db.dao.MeasurementDao;
import app.db.dao.MeasurementRangeDao;
import app.db.dao.WorkSpecDaos;
import app.db.dao.WorkTagDaos;
import app.view.TagDao;
import app.db.dao.TagUserDao;

import app.db.dao.UserDao;

public abstract class Database extends RoomDatabase {
    /**
     * Method names here do not match their return types, so callers must go by the declared type;
     * this one returns AppDatabase.
     */
    public abstract AppDatabase reminderDao();

    public abstract WorkSpecDaos filterCategoryDao();

    public abstract WorkTagDaos filterTagDao();

    public abstract DaoHolder tagMeasurementDao();

    public abstract MeasurementDao measurementDao();

    public abstract FilterDaos filterDao();

    public abstract MeasurementRangeDao statisticsDao();

    public abstract UserDao userDao();

    public abstract TagDao tagDao();

    public abstract TagUserDao tagUserDao();
}
