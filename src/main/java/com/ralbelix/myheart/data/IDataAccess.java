/*
 * Gathers the tag, measurement, user, filter, reminder and category access contracts into one
 * interface. It adds loading, clearing per user, restoring from a file, and applying a filter list
 * with an AND/OR flag.
 */
package com.ralbelix.myheart.data;

import android.content.Context;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.core.reminder.IReminderAccess;
import com.ralbelix.extras.ui.tags.ITagAccess;
import com.ralbelix.myheart.data.types.DataFilter;

import java.io.File;
import java.util.List;

public interface IDataAccess extends ITagAccess, IMeasurementAccess, IUserAccess, IFilterAccess, IReminderAccess, ICategoryAccess {
    boolean loadData(Context context);
    boolean forceLoadData(Context context);
    void clear(User user);
    void restoreData(File inputFile);
    void applyFilters(List<DataFilter> appliedFilters, boolean isAnd);
}
