package com.ralbelix.myheart.data.room;

import T2.u_2;

import dao.FilterCategoryDao;
import dao.FilterDao;
import dao.FilterTagDao;
import app.db.dao.MeasurementDao;
import dao.ReminderDao;
import dao.StatisticsDao;
import app.view.TagDao;
import dao.TagMeasurementDao;
import app.db.dao.TagUserDao;

import app.db.dao.UserDao;

/**
 * Room-style database base class; each abstract accessor returns the DAO for one area of the data,
 * and the generated subclass supplies the instances.
 */
public abstract class Database extends u_2 {
    public abstract ReminderDao reminderDao();

    public abstract FilterCategoryDao filterCategoryDao();

    public abstract FilterTagDao filterTagDao();

    public abstract TagMeasurementDao tagMeasurementDao();

    public abstract MeasurementDao measurementDao();

    public abstract FilterDao filterDao();

    public abstract StatisticsDao statisticsDao();

    public abstract UserDao userDao();

    public abstract TagDao tagDao();

    public abstract TagUserDao tagUserDao();
}
