/*
 * Builds Room insertion statements for the tag, filter, measurement, reminder, link and user
 * tables, taking the SQL text and the binder from the kind fixed at construction. Room compiles
 * the createQuery text and calls bind for each entity, so every case's placeholder order must
 * match its column list. The static binders for users, filters, measurements and nullable strings
 * are package-visible and also serve DependencyDao, whose update statements bind the key positions
 * after the columns these binders fill. Conflict handling differs by table: abort for most,
 * replace for measurements and reminders, and ignore for the two tag link tables.
 */
package app.view;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.measurement.DataFilter;
import app.measurement.LongBounds;
import app.measurement.LongPair;
import app.measurement.LongTriple;
import app.measurement.Measurement;
import app.measurement.User;
import app.measurement.ValueTriple;
import app.reminder.Reminder;

/**
 * The insertion adapters of the DAOs, one table each, chosen by the kind given at construction.
 */
public final class MeasurementDao extends EntityInsertionAdapter<Object> {
    /**
     * Kinds 4 and 5 give the same measurement insert. Kind 9, and any value not listed, negatives
     * included, inserts a user.
     */
    public final int kind;

    public MeasurementDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        switch (kind) {
            case 0:
                return "INSERT OR ABORT INTO `tags` (`_id`,`tag_name`) VALUES (nullif(?, 0),?)";
            case 1:
                return "INSERT OR ABORT INTO `filters_categories` (`category_id`,`filter_id`) VALUES (?,?)";
            case 2:
                return "INSERT OR ABORT INTO `filters_tags` (`user_id`,`tag_id`,`filter_id`) VALUES (?,?,?)";
            case 3:
                return "INSERT OR ABORT INTO `filters` (`_id`,`user_id`,`filter_date_start`,`filter_date_end`,`filter_time_start`,`filter_time_end`,`filter_last_days`,`filter_date_start_toggle`,`filter_date_end_toggle`,`filter_time_start_toggle`,`filter_time_end_toggle`,`filter_last_days_toggle`,`filter_tags_toggle`,`filter_categories_toggle`,`filter_untagged_toggle`,`filter_name`,`filter_tags_and_or_toggle`,`filter_jnc8_toggle`,`filter_hypotomia_toggle`,`filter_isolated_toggle`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 4:
            case 5:
                // OR REPLACE removes any measurement holding a conflicting key and writes the new
                // row, so inserting an entity with a known id overwrites that measurement.
                return "INSERT OR REPLACE INTO `measurements` (`_id`,`user_id`,`systolic`,`diastolic`,`pulse`,`hour`,`weight`,`oxygen_saturation`,`description`,`pending`,`last_modified`,`version`,`bp_id`,`pulse_id`,`origin_package`,`bp_is_synced`,`temperature`,`wind`,`humidity`,`pressure`,`clouds`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 6:
                // OR IGNORE skips a link that breaks a uniqueness constraint, such as a repeat,
                // instead of raising an error.
                return "INSERT OR IGNORE INTO `tags_measurement` (`user_id`,`tag_id`,`measurement_id`) VALUES (?,?,?)";
            case 7:
                return "INSERT OR REPLACE INTO `reminders` (`_id`,`hour`,`user_id`,`days`,`description`,`is_active`) VALUES (nullif(?, 0),?,?,?,?,?)";
            case 8:
                return "INSERT OR IGNORE INTO `tags_users` (`user_id`,`tag_id`) VALUES (?,?)";
            default:
                // There is no nullif here. bindUser binds NULL for a missing id and otherwise the
                // id itself, so 0 is stored as 0.
                return "INSERT OR ABORT INTO `users` (`_id`,`user_name`,`user_birth_date`,`is_diabetes`,`is_synced`) VALUES (?,?,?,?,?)";
        }
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0: {
                Category tag = (Category) entity;
                statement.bindLong(1, tag.id);
                bindString(statement, 2, tag.name);
                return;
            }
            case 1: {
                LongBounds link = (LongBounds) entity;
                // first goes to category_id and second to filter_id. DependencyDao kinds 2 and 3
                // rely on this same meaning.
                statement.bindLong(1, link.first);
                statement.bindLong(2, link.second);
                return;
            }
            case 2: {
                // first is the tag id, second the user id and third the filter id.
                LongTriple link = (LongTriple) entity;
                statement.bindLong(1, link.second);
                statement.bindLong(2, link.first);
                statement.bindLong(3, link.third);
                return;
            }
            case 3:
                bindFilter(statement, (DataFilter) entity);
                return;
            case 4:
            case 5:
                bindMeasurement(statement, (Measurement) entity);
                return;
            case 6: {
                // first is the user id, second the tag id and third the measurement id.
                ValueTriple link = (ValueTriple) entity;
                statement.bindLong(1, link.first);
                statement.bindLong(2, link.second);
                statement.bindLong(3, link.third);
                return;
            }
            case 7: {
                Reminder reminder = (Reminder) entity;
                // createdAt fills the `_id` column, which DependencyDao also uses as the reminder
                // key. Through nullif, a createdAt of 0 gets a fresh key. The enabled flag is
                // stored as 1 or 0.
                statement.bindLong(1, reminder.createdAt);
                statement.bindLong(2, reminder.reminderTime);
                statement.bindLong(3, reminder.lastModified);
                statement.bindLong(4, reminder.daysMask);
                bindString(statement, 5, reminder.title);
                statement.bindLong(6, reminder.enabled ? 1L : 0L);
                return;
            }
            case 8: {
                LongPair link = (LongPair) entity;
                statement.bindLong(1, link.startValue);
                statement.bindLong(2, link.endValue);
                return;
            }
            default:
                bindUser(statement, (User) entity);
        }
    }

    /**
     * Fills positions 1 to 5 in the users column order. DependencyDao kind 17 relies on this order
     * and binds its key at 6. A missing id or birth date becomes SQL NULL, and a birth date that
     * is present is stored as its getTimeInMillis value. The two flags become 1 or 0.
     */
    static void bindUser(SupportSQLiteStatement statement, User user) {
        if (user.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindLong(1, user.id);
        }
        bindString(statement, 2, user.name);
        if (user.dateOfBirth == null) {
            statement.bindNull(3);
        } else {
            statement.bindLong(3, user.dateOfBirth.getTimeInMillis());
        }
        statement.bindLong(4, user.isDiabetic ? 1L : 0L);
        statement.bindLong(5, user.isSynced ? 1L : 0L);
    }

    /**
     * Sends null to bindNull so an absent text value is stored as SQL NULL. Every nullable string
     * column in both adapters goes through here.
     */
    static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Binds the 20 filter columns in insert order: booleans as 1 or 0 and the name at 16. Position
     * 1 is the id, which nullif in kind 3 turns into a new key when it is 0. DependencyDao kind 7
     * adds the WHERE key at 21.
     */
    static void bindFilter(SupportSQLiteStatement statement, DataFilter filter) {
        statement.bindLong(1, filter.id);
        statement.bindLong(2, filter.userId);
        statement.bindLong(3, filter.dateStart);
        statement.bindLong(4, filter.dateEnd);
        statement.bindLong(5, filter.timeStart);
        statement.bindLong(6, filter.timeEnd);
        statement.bindLong(7, filter.lastDaysCount);
        statement.bindLong(8, filter.isDateStartToggle ? 1L : 0L);
        statement.bindLong(9, filter.isDateEndToggle ? 1L : 0L);
        statement.bindLong(10, filter.isTimeStartToggle ? 1L : 0L);
        statement.bindLong(11, filter.isTimeEndToggle ? 1L : 0L);
        statement.bindLong(12, filter.isLastDaysCountToggle ? 1L : 0L);
        statement.bindLong(13, filter.isTagsFilteringToggle ? 1L : 0L);
        statement.bindLong(14, filter.isCategoriesFilteringToggle ? 1L : 0L);
        statement.bindLong(15, filter.isUntaggedToggle ? 1L : 0L);
        bindString(statement, 16, filter.name);
        statement.bindLong(17, filter.isTagsAndFilter ? 1L : 0L);
        statement.bindLong(18, filter.isJnc8Toggle ? 1L : 0L);
        statement.bindLong(19, filter.isHypotomiaToggle ? 1L : 0L);
        statement.bindLong(20, filter.isIsolatedHpToggle ? 1L : 0L);
    }

    /**
     * Binds the 21 measurement columns in insert order. The weight is a double, and the date goes
     * in the `hour` column at 6. DependencyDao kind 10 adds its WHERE key at 22.
     */
    static void bindMeasurement(SupportSQLiteStatement statement, Measurement measurement) {
        statement.bindLong(1, measurement.id);
        statement.bindLong(2, measurement.userId);
        statement.bindLong(3, measurement.systolic);
        statement.bindLong(4, measurement.diastolic);
        statement.bindLong(5, measurement.pulse);
        statement.bindLong(6, measurement.date);
        statement.bindDouble(7, measurement.weight);
        statement.bindLong(8, measurement.oxygenSaturation);
        bindString(statement, 9, measurement.description);
        statement.bindLong(10, measurement.isPending ? 1L : 0L);
        // A null last-modified date is stored as SQL NULL rather than a number.
        if (measurement.lastModifiedDate == null) {
            statement.bindNull(11);
        } else {
            statement.bindLong(11, measurement.lastModifiedDate);
        }
        statement.bindLong(12, measurement.version);
        bindString(statement, 13, measurement.healthBloodPressureId);
        bindString(statement, 14, measurement.healthPulseId);
        bindString(statement, 15, measurement.healthOriginPackageName);
        statement.bindLong(16, measurement.isSynced ? 1L : 0L);
        // Without weather data, the five weather columns at 17 to 21 are all bound NULL together.
        // With it, temperature and wind go in as doubles, and humidity, pressure and cloudiness as
        // integers.
        if (measurement.weatherData == null) {
            for (int index = 17; index <= 21; index++) {
                statement.bindNull(index);
            }
        } else {
            statement.bindDouble(17, measurement.weatherData.temperature.value);
            statement.bindDouble(18, measurement.weatherData.wind.value);
            statement.bindLong(19, measurement.weatherData.humidity.percentage);
            statement.bindLong(20, measurement.weatherData.pressure.value);
            statement.bindLong(21, measurement.weatherData.cloudiness.percentage);
        }
    }
}
