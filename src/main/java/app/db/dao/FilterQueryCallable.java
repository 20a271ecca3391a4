/*
 * Runs a Room query on the database held by a FilterDaos and maps result rows to DataFilter
 * objects. The Id given at construction picks the result shape: 0 reads every row into a list, and
 * any other value reads only the first row, or gives null when there is none. Both paths first
 * resolve all column indexes by name, then copy each column into typed locals and pass them to the
 * DataFilter constructor. The cursor is closed at the end of each call, while the statement stays
 * held until finalize releases it, so call can run more than once.
 */
package app.db.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import app.measurement.DataFilter;

import android.annotation.SuppressLint;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class FilterQueryCallable implements Callable<Object> {
    /**
     * Picks the result shape: 0 yields an ArrayList of DataFilter, and any other value yields a
     * single DataFilter or null. Callers receive Object and must cast to the matching type.
     */
    public final int Id;
    public final FilterDaos owner;
    /**
     * Reused by every call and released only in finalize, so the same bound query runs each time.
     */
    public final RoomSQLiteQuery statement;

    public FilterQueryCallable(FilterDaos owner, RoomSQLiteQuery statement, int Id) {
        this.Id = Id;
        this.owner = owner;
        this.statement = statement;
    }

    @Override
    public final Object call() {
        if (this.Id == 0) {
            // false asks Room not to copy the cursor into memory, and null gives no cancellation
            // signal. The cursor is read directly and closed in the finally block below.
            Cursor _cursor = DBUtil.query(this.owner.database, this.statement, false, null);

            ArrayList _result;
            //noinspection TryFinallyCanBeTryWithResources
            try {
                // Indexes are resolved once per query, not once per row. If the result lacks any
                // of these names, getColumnIndexOrThrow throws before any row is read, and the
                // finally block still closes the cursor.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");

                int _cursorIndexOfFilterDateStart = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_date_start");
                int _cursorIndexOfFilterDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_date_end");
                int _cursorIndexOfFilterTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_time_start");
                int _cursorIndexOfFilterTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_time_end");
                int _cursorIndexOfFilterLastDays = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_last_days");

                int _cursorIndexOfFilterDateStartToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_date_start_toggle");
                int _cursorIndexOfFilterDateEndToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_date_end_toggle");
                int _cursorIndexOfFilterTimeStartToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_time_start_toggle");
                int _cursorIndexOfFilterTimeEndToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_time_end_toggle");
                int _cursorIndexOfFilterLastDaysToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_last_days_toggle");


                int _cursorIndexOfFilterTagsToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_tags_toggle");
                int _cursorIndexOfFilterCategoriesToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_categories_toggle");
                int _cursorIndexOfFilterUntaggedToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_untagged_toggle");

                int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
                int _cursorIndexOfFilterTagsAndOrToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_tags_and_or_toggle");

                int _cursorIndexOfFilterJNC8Toggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_jnc8_toggle");
                // The column strings decide what is read: filter_hypotomia_toggle feeds
                // _tmpHipotomiaToggle, and filter_isolated_toggle feeds _tmpSelectedToggle.
                int _cursorIndexOfFilterHipotomiaToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_hypotomia_toggle");
                int _cursorIndexOfFilterSelectedToggle = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_isolated_toggle");

                // Sized from the row count. A query with no rows gives an empty list, never null.
                _result = new ArrayList(_cursor.getCount());

                // The cursor starts before the first row, so moveToNext both advances it and ends
                // the loop after the last row.
                while (_cursor.moveToNext()) {

                    // _id and user_id are read as long, matching the first two DataFilter
                    // arguments.
                    long _tmpId = _cursor.getLong(_cursorIndexOfId);
                    long _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);

                    long _tmpDateStart = _cursor.getLong(_cursorIndexOfFilterDateStart);
                    long _tmpDateEnd = _cursor.getLong(_cursorIndexOfFilterDateEnd);
                    long _tmpTimeStart = _cursor.getLong(_cursorIndexOfFilterTimeStart);
                    long _tmpTimeEnd = _cursor.getLong(_cursorIndexOfFilterTimeEnd);
                    // filter_last_days is the only numeric column read as int; the date and time
                    // columns are read as long.
                    int _tmpLastDays = _cursor.getInt(_cursorIndexOfFilterLastDays);

                    // Flags are stored as integers: 0 becomes false and any other value becomes
                    // true, so a stored 1 and a stored 2 both read as true.
                    boolean _tmpDateStartToggle = _cursor.getInt(_cursorIndexOfFilterDateStartToggle) != 0;
                    boolean _tmpDateEndToggle = _cursor.getInt(_cursorIndexOfFilterDateEndToggle) != 0;
                    boolean _tmpTimeStartToggle = _cursor.getInt(_cursorIndexOfFilterTimeStartToggle) != 0;
                    boolean _tmpTimeEndToggle = _cursor.getInt(_cursorIndexOfFilterTimeEndToggle) != 0;
                    boolean _tmpLastDaysToggle = _cursor.getInt(_cursorIndexOfFilterLastDaysToggle) != 0;

                    boolean _tmpTagsToggle = _cursor.getInt(_cursorIndexOfFilterTagsToggle) != 0;
                    boolean _tmpCategoriesToggle = _cursor.getInt(_cursorIndexOfFilterCategoriesToggle) != 0;
                    boolean _tmpUntaggedToggle = _cursor.getInt(_cursorIndexOfFilterUntaggedToggle) != 0;

                    String _tmpName;
                    // filter_name is the only column checked for NULL. A NULL name stays null
                    // instead of going through getString, while every other value lands in a
                    // primitive.
                    if (_cursor.isNull(_cursorIndexOfFilterName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor.getString(_cursorIndexOfFilterName);
                    }

                    boolean _tmpTagsAndOrToggle = _cursor.getInt(_cursorIndexOfFilterTagsAndOrToggle) != 0;

                    // These three toggles are the last three DataFilter arguments, in this order.
                    boolean _tmpJNC8Toggle = _cursor.getInt(_cursorIndexOfFilterJNC8Toggle) != 0;
                    boolean _tmpHipotomiaToggle = _cursor.getInt(_cursorIndexOfFilterHipotomiaToggle) != 0;
                    boolean _tmpSelectedToggle = _cursor.getInt(_cursorIndexOfFilterSelectedToggle) != 0;


                    // Arguments follow DataFilter's constructor order. Many neighbours share a
                    // type (long or boolean), so swapping two would still compile and silently mix
                    // fields. For example, a row with filter_date_start_toggle 1 and
                    // filter_date_end_toggle 0 must give the eighth argument true and the ninth
                    // false.
                    DataFilter _item = new DataFilter(
                            _tmpId,

                            _tmpUserId,

                            _tmpDateStart,
                            _tmpDateEnd,
                            _tmpTimeStart,
                            _tmpTimeEnd,
                            _tmpLastDays,

                            _tmpDateStartToggle,
                            _tmpDateEndToggle,
                            _tmpTimeStartToggle,
                            _tmpTimeEndToggle,
                            _tmpLastDaysToggle,

                            _tmpTagsToggle,
                            _tmpCategoriesToggle,
                            _tmpUntaggedToggle,

                            _tmpName,

                            _tmpTagsAndOrToggle,

                            _tmpJNC8Toggle,
                            _tmpHipotomiaToggle,
                            _tmpSelectedToggle
                    );

                    // Rows are added in cursor order, so the list keeps whatever order the query
                    // produced.
                    _result.add(_item);
                }
            } finally {
                // Closing in finally frees the cursor whether the loop finishes or a column lookup
                // throws.
                _cursor.close();
            }

            // The list's element type is not declared, so callers see a raw ArrayList holding
            // DataFilter items.
            return _result;
        } else {
            // Same column mapping as the list branch, but only one row is turned into a
            // DataFilter.
            Cursor _cursor_1 = DBUtil.query(this.owner.database, this.statement, false, null);

            DataFilter _result_1;
            //noinspection TryFinallyCanBeTryWithResources
            try {
                // Looks up the same twenty column names as the list branch, so a change to the
                // column set must be made in both branches.
                int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor_1, "_id");
                int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor_1, "user_id");

                int _cursorIndexOfFilterDateStart = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_date_start");
                int _cursorIndexOfFilterDateEnd = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_date_end");
                int _cursorIndexOfFilterTimeStart = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_time_start");
                int _cursorIndexOfFilterTimeEnd = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_time_end");
                int _cursorIndexOfFilterLastDays = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_last_days");

                int _cursorIndexOfFilterDateStartToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_date_start_toggle");
                int _cursorIndexOfFilterDateEndToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_date_end_toggle");
                int _cursorIndexOfFilterTimeStartToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_time_start_toggle");
                int _cursorIndexOfFilterTimeEndToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_time_end_toggle");
                int _cursorIndexOfFilterLastDaysToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_last_days_toggle");


                int _cursorIndexOfFilterTagsToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_tags_toggle");
                int _cursorIndexOfFilterCategoriesToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_categories_toggle");
                int _cursorIndexOfFilterUntaggedToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_untagged_toggle");

                int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_name");
                int _cursorIndexOfFilterTagsAndOrToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_tags_and_or_toggle");

                int _cursorIndexOfFilterJNC8Toggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_jnc8_toggle");
                int _cursorIndexOfFilterHipotomiaToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_hypotomia_toggle");
                int _cursorIndexOfFilterSelectedToggle = CursorUtil.getColumnIndexOrThrow(_cursor_1, "filter_isolated_toggle");


                // Only the first row is read, so extra rows are ignored. With no rows, moveToFirst
                // returns false and the result is null.
                if (_cursor_1.moveToFirst()) {

                    long _tmpId = _cursor_1.getLong(_cursorIndexOfId);
                    long _tmpUserId = _cursor_1.getLong(_cursorIndexOfUserId);

                    long _tmpDateStart = _cursor_1.getLong(_cursorIndexOfFilterDateStart);
                    long _tmpDateEnd = _cursor_1.getLong(_cursorIndexOfFilterDateEnd);
                    long _tmpTimeStart = _cursor_1.getLong(_cursorIndexOfFilterTimeStart);
                    long _tmpTimeEnd = _cursor_1.getLong(_cursorIndexOfFilterTimeEnd);
                    int _tmpLastDays = _cursor_1.getInt(_cursorIndexOfFilterLastDays);

                    boolean _tmpDateStartToggle = _cursor_1.getInt(_cursorIndexOfFilterDateStartToggle) != 0;
                    boolean _tmpDateEndToggle = _cursor_1.getInt(_cursorIndexOfFilterDateEndToggle) != 0;
                    boolean _tmpTimeStartToggle = _cursor_1.getInt(_cursorIndexOfFilterTimeStartToggle) != 0;
                    boolean _tmpTimeEndToggle = _cursor_1.getInt(_cursorIndexOfFilterTimeEndToggle) != 0;
                    boolean _tmpLastDaysToggle = _cursor_1.getInt(_cursorIndexOfFilterLastDaysToggle) != 0;

                    boolean _tmpTagsToggle = _cursor_1.getInt(_cursorIndexOfFilterTagsToggle) != 0;
                    boolean _tmpCategoriesToggle = _cursor_1.getInt(_cursorIndexOfFilterCategoriesToggle) != 0;
                    boolean _tmpUntaggedToggle = _cursor_1.getInt(_cursorIndexOfFilterUntaggedToggle) != 0;

                    String _tmpName;
                    if (_cursor_1.isNull(_cursorIndexOfFilterName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _cursor_1.getString(_cursorIndexOfFilterName);
                    }

                    boolean _tmpTagsAndOrToggle = _cursor_1.getInt(_cursorIndexOfFilterTagsAndOrToggle) != 0;
                    boolean _tmpJNC8Toggle = _cursor_1.getInt(_cursorIndexOfFilterJNC8Toggle) != 0;
                    boolean _tmpHipotomiaToggle = _cursor_1.getInt(_cursorIndexOfFilterHipotomiaToggle) != 0;
                    boolean _tmpSelectedToggle = _cursor_1.getInt(_cursorIndexOfFilterSelectedToggle) != 0;


                    // Built with the same argument order as in the list branch.
                    _result_1 = new DataFilter(
                            _tmpId,

                            _tmpUserId,

                            _tmpDateStart,
                            _tmpDateEnd,
                            _tmpTimeStart,
                            _tmpTimeEnd,
                            _tmpLastDays,

                            _tmpDateStartToggle,
                            _tmpDateEndToggle,
                            _tmpTimeStartToggle,
                            _tmpTimeEndToggle,
                            _tmpLastDaysToggle,

                            _tmpTagsToggle,
                            _tmpCategoriesToggle,
                            _tmpUntaggedToggle,

                            _tmpName,

                            _tmpTagsAndOrToggle,

                            _tmpJNC8Toggle,
                            _tmpHipotomiaToggle,
                            _tmpSelectedToggle
                    );

                } else {
                    _result_1 = null;
                }
            } finally {
                // Closed on both outcomes, including a null result.
                _cursor_1.close();
            }

            // Null here means the query matched no row, not a failure; a missing column throws
            // instead.
            return _result_1;
        }
    }

    /**
     * RoomSQLiteQuery.release returns the statement to Room's shared pool when this callable is
     * finalized. Both branches do the same thing, so the release does not depend on Id.
     */
    @SuppressLint("Finalize")
    @Override
    public final void finalize() {
        if (this.Id == 0) {
            this.statement.release();
        } else {
            this.statement.release();
        }
    }
}
