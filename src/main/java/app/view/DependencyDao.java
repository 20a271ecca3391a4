/*
 * Builds Room deletion and update statements for the tag, filter, measurement, reminder, link and
 * user tables, choosing both the SQL text and the binding routine from the kind fixed at
 * construction. Room compiles the createQuery text and calls bind for each entity, so for every
 * kind the two switches must agree on the table, the entity class and the placeholder order.
 * Updates rewrite every column from the entity and then bind the key columns again for the WHERE
 * clause. For filters, measurements and users they reuse MeasurementDao's column binders, so the
 * SET positions follow the insert column order.
 */
package app.view;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * The deletion and update adapters of the DAOs, one table each, chosen by the kind given at
 * construction; an update binds the row's key again after its values.
 */
public final class DependencyDao extends EntityDeletionOrUpdateAdapter<Object> {
    /**
     * Fixed for the life of the instance. Kinds 8 and 9 both delete from measurements, and any
     * value not listed, negatives included, falls to the users deletion.
     */
    public final int kind;

    public DependencyDao(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected final String createQuery() {
        // UPDATE OR ABORT makes a constraint conflict, such as a key another row already holds,
        // end the statement with an error instead of replacing that row.
        switch (kind) {
            case 0:
                return "DELETE FROM `tags` WHERE `_id` = ?";
            case 1:
                return "UPDATE OR ABORT `tags` SET `_id` = ?,`tag_name` = ? WHERE `_id` = ?";
            case 2:
                return "DELETE FROM `filters_categories` WHERE `filter_id` = ? AND `category_id` = ?";
            case 3:
                return "UPDATE OR ABORT `filters_categories` SET `category_id` = ?,`filter_id` = ? WHERE `filter_id` = ? AND `category_id` = ?";
            case 4:
                return "DELETE FROM `filters_tags` WHERE `user_id` = ? AND `tag_id` = ? AND `filter_id` = ?";
            case 5:
                return "UPDATE OR ABORT `filters_tags` SET `user_id` = ?,`tag_id` = ?,`filter_id` = ? WHERE `user_id` = ? AND `tag_id` = ? AND `filter_id` = ?";
            case 6:
                return "DELETE FROM `filters` WHERE `_id` = ?";
            case 7:
                return "UPDATE OR ABORT `filters` SET `_id` = ?,`user_id` = ?,`filter_date_start` = ?,`filter_date_end` = ?,`filter_time_start` = ?,`filter_time_end` = ?,`filter_last_days` = ?,`filter_date_start_toggle` = ?,`filter_date_end_toggle` = ?,`filter_time_start_toggle` = ?,`filter_time_end_toggle` = ?,`filter_last_days_toggle` = ?,`filter_tags_toggle` = ?,`filter_categories_toggle` = ?,`filter_untagged_toggle` = ?,`filter_name` = ?,`filter_tags_and_or_toggle` = ?,`filter_jnc8_toggle` = ?,`filter_hypotomia_toggle` = ?,`filter_isolated_toggle` = ? WHERE `_id` = ?";
            case 8:
            case 9:
                return "DELETE FROM `measurements` WHERE `_id` = ?";
            case 10:
                return "UPDATE OR ABORT `measurements` SET `_id` = ?,`user_id` = ?,`systolic` = ?,`diastolic` = ?,`pulse` = ?,`hour` = ?,`weight` = ?,`oxygen_saturation` = ?,`description` = ?,`pending` = ?,`last_modified` = ?,`version` = ?,`bp_id` = ?,`pulse_id` = ?,`origin_package` = ?,`bp_is_synced` = ?,`temperature` = ?,`wind` = ?,`humidity` = ?,`pressure` = ?,`clouds` = ? WHERE `_id` = ?";
            case 11:
                return "DELETE FROM `tags_measurement` WHERE `user_id` = ? AND `tag_id` = ? AND `measurement_id` = ?";
            case 12:
                return "UPDATE OR ABORT `tags_measurement` SET `user_id` = ?,`tag_id` = ?,`measurement_id` = ? WHERE `user_id` = ? AND `tag_id` = ? AND `measurement_id` = ?";
            case 13:
                return "UPDATE OR ABORT `reminders` SET `_id` = ?,`hour` = ?,`user_id` = ?,`days` = ?,`description` = ?,`is_active` = ? WHERE `_id` = ?";
            case 14:
                return "DELETE FROM `reminders` WHERE `_id` = ?";
            case 15:
                return "UPDATE OR ABORT `tags_users` SET `user_id` = ?,`tag_id` = ? WHERE `user_id` = ? AND `tag_id` = ?";
            case 16:
                return "DELETE FROM `tags_users` WHERE `user_id` = ? AND `tag_id` = ?";
            case 17:
                return "UPDATE OR ABORT `users` SET `_id` = ?,`user_name` = ?,`user_birth_date` = ?,`is_diabetes` = ?,`is_synced` = ? WHERE `_id` = ?";
            default:
                return "DELETE FROM `users` WHERE `_id` = ?";
        }
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                statement.bindLong(1, ((Category) entity).id);
                return;
            // The id goes into SET and again into WHERE, so the row is found by the entity's own
            // id. For id 7 and name "Work", positions 1 to 3 become 7, "Work", 7.
            case 1: {
                Category tag = (Category) entity;
                statement.bindLong(1, tag.id);
                MeasurementDao.bindString(statement, 2, tag.name);
                statement.bindLong(3, tag.id);
                return;
            }
            case 2:
            case 3: {
                // first is the category id and second the filter id, as in the insert. Deletion
                // (kind 2) keeps key at 1 and binds filter then category, to match WHERE
                // filter_id, category_id. Update (kind 3) first fills SET category_id, filter_id
                // and moves key to 3. With first 4 and second 9, an update binds 4, 9, 9, 4.
                LongBounds link = (LongBounds) entity;
                int key = 1;
                if (kind == 3) {
                    statement.bindLong(1, link.first);
                    statement.bindLong(2, link.second);
                    key = 3;
                }
                statement.bindLong(key, link.second);
                statement.bindLong(key + 1, link.first);
                return;
            }
            case 4:
            case 5: {
                // key is both the last start position and the loop bound. Deletion runs the loop
                // once at index 1. Update runs it at 1 and 4, binding the same user, tag and
                // filter ids to the SET columns and then to the WHERE columns. The second, first,
                // third order mirrors the insert for this table.
                LongTriple link = (LongTriple) entity;
                int key = kind == 5 ? 4 : 1;
                for (int index = 1; index <= key; index += 3) {
                    statement.bindLong(index, link.second);
                    statement.bindLong(index + 1, link.first);
                    statement.bindLong(index + 2, link.third);
                }
                return;
            }
            case 6:
                statement.bindLong(1, ((DataFilter) entity).id);
                return;
            case 7: {
                DataFilter filter = (DataFilter) entity;
                MeasurementDao.bindFilter(statement, filter);
                // bindFilter fills positions 1 to 20 in the SET column order, which leaves 21 for
                // the WHERE key.
                statement.bindLong(21, filter.id);
                return;
            }
            // Both kinds share one statement, so either instance deletes a measurement by its id.
            case 8:
            case 9:
                statement.bindLong(1, ((Measurement) entity).id);
                return;
            case 10: {
                Measurement measurement = (Measurement) entity;
                MeasurementDao.bindMeasurement(statement, measurement);
                // bindMeasurement fills positions 1 to 21, so the WHERE key goes at 22.
                statement.bindLong(22, measurement.id);
                return;
            }
            case 11:
            case 12: {
                // This is the same loop as kinds 4 and 5, but the ValueTriple values go in their
                // own first, second, third order for the user, tag and measurement columns.
                ValueTriple link = (ValueTriple) entity;
                int key = kind == 12 ? 4 : 1;
                for (int index = 1; index <= key; index += 3) {
                    statement.bindLong(index, link.first);
                    statement.bindLong(index + 1, link.second);
                    statement.bindLong(index + 2, link.third);
                }
                return;
            }
            // createdAt serves as the reminder's `_id`. It is bound first for SET and again at 7
            // for WHERE, and kind 14 deletes by the same value.
            case 13: {
                Reminder reminder = (Reminder) entity;
                statement.bindLong(1, reminder.createdAt);
                statement.bindLong(2, reminder.reminderTime);
                statement.bindLong(3, reminder.lastModified);
                statement.bindLong(4, reminder.daysMask);
                MeasurementDao.bindString(statement, 5, reminder.title);
                statement.bindLong(6, reminder.enabled ? 1L : 0L);
                statement.bindLong(7, reminder.createdAt);
                return;
            }
            case 14:
                statement.bindLong(1, ((Reminder) entity).createdAt);
                return;
            case 15:
            case 16: {
                // Here the update is kind 15 and the deletion kind 16, so key is 3 only for the
                // update. The loop then binds startValue and endValue at 1 and 2 for SET and again
                // at 3 and 4 for WHERE. Deletion binds them once.
                LongPair link = (LongPair) entity;
                int key = kind == 15 ? 3 : 1;
                for (int index = 1; index <= key; index += 2) {
                    statement.bindLong(index, link.startValue);
                    statement.bindLong(index + 1, link.endValue);
                }
                return;
            }
            case 17: {
                User user = (User) entity;
                // bindUser fills positions 1 to 5 and may bind a null id. The key at 6 follows the
                // same null rule.
                MeasurementDao.bindUser(statement, user);
                bindUserId(statement, 6, user);
                return;
            }
            default:
                bindUserId(statement, 1, (User) entity);
        }
    }

    /**
     * A null id is bound as SQL NULL. Since `_id` = NULL is never true in SQL, an update or delete
     * for such a user changes no row.
     */
    private static void bindUserId(SupportSQLiteStatement statement, int index, User user) {
        if (user.id == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, user.id);
        }
    }
}
