/*
 * Implements IDataAccess on top of per-type flyweight singletons for users, tags, measurements,
 * filters and reminders. Writes pass the stored Context to them, and reads come straight from
 * them. A full load goes users first, then reads the current user from the users flyweight, then
 * loads that user's tags, measurements, filters and reminders. isLoaded turns loadData into a
 * one-time load, while forceLoadData always reloads. Operations with no user parameter, such as
 * tag, filter and reminder creation, work on the user the users flyweight holds as current.
 */
package com.ralbelix.myheart.data;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.core.reminder.Reminder;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.R;
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import com.ralbelix.myheart.data.flyweight.FiltersFlyweight;
import com.ralbelix.myheart.data.flyweight.MeasurementsFlyweight;
import com.ralbelix.myheart.data.flyweight.RemindersFlyweight;
import com.ralbelix.myheart.data.flyweight.TagsFlyweight;
import com.ralbelix.myheart.data.flyweight.UsersFlyweight;
import com.ralbelix.myheart.data.types.DataFilter;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.statistics.Category;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class DBAccessStrategy implements IDataAccess{
    public static final String TAG = DBAccessStrategy.class.getName();
    private Context context;

    /**
     * Set to true only at the end of the private per-user reload, once all four loads have
     * returned. If any of them throws, it stays false, so the next loadData tries again.
     */
    private boolean isLoaded;

    public DBAccessStrategy(Context context) {
        this.context = context;
    }

    @Override
    public Tag createTag(String tag) {
        // The new tag belongs to whichever user is current at call time.
        return createTag(tag, getCurrentUser());
    }

    @Override
    public Tag createTag(String tag, User user) {
        return TagsFlyweight.getInstance().createTag(context, tag, user);
    }

    @Override
    public void updateTag(Tag tag) {
        TagsFlyweight.getInstance().updateTag(context, tag);
    }

    @Override
    public List<Tag> getAllTags() {
        return TagsFlyweight.getInstance().getAllTags();
    }

    @Override
    public Tag getTag(long id) {
        return TagsFlyweight.getInstance().getTag(id);
    }

    @Override
    public void deleteTag(Tag tag) {
        // After the stored tag is deleted, removeTag is also called on the measurement and filter
        // flyweights, so all three are updated for the same tag.
        TagsFlyweight.getInstance().deleteTag(context, tag);
        MeasurementsFlyweight.getInstance().removeTag(tag);
        FiltersFlyweight.getInstance().removeTag(tag);
    }

    @Override
    public Measurement createMeasurement(int systolic, int diastolic, int pulse, long date, float weight, String description, List<Tag> tags, long categoryId, User currentUser) {
        return MeasurementsFlyweight.getInstance().createMeasurement(context, systolic, diastolic, pulse,date,weight,description, tags, categoryId, currentUser);
    }

    @Override
    public void updateMeasurement(Measurement measurement) {
        MeasurementsFlyweight.getInstance().updateMeasurement(context, measurement);
    }

    @Override
    public List<Measurement> getAllMeasurements() {
        return MeasurementsFlyweight.getInstance().getMeasurements();
    }

    @Override
    public Measurement getMeasurement(long id) {
        return MeasurementsFlyweight.getInstance().getMeasurement(id);
    }

    @Override
    public void deleteMeasurement(Measurement measurement) {
        MeasurementsFlyweight.getInstance().deleteMeasurement(context, measurement);
    }

    @Override
    public User createUser(String username) {
        return UsersFlyweight.getInstance().createUser(context,username);
    }

    @Override
    public void updateUser(User user) {
        UsersFlyweight.getInstance().updateUser(context, user);
    }

    @Override
    public List<User> getAllUsers() {
        return UsersFlyweight.getInstance().getAllUsers();
    }

    @Override
    public User getUser(long id) {
        return UsersFlyweight.getInstance().getUser(id);
    }

    @Override
    public void deleteUser(User user) {
        UsersFlyweight.getInstance().deleteUser(context, user);
    }

    @Override
    public boolean loadData(Context context) {
        // The first call runs forceLoadData and returns true. Later calls return false without
        // loading, and Data.loadData uses that false to skip notifying listeners.
        return isLoaded ? false : forceLoadData(context);
    }

    @Override
    public boolean forceLoadData(Context context) {
        Log.i(TAG, "Start loading data");

        // Loading the user list is tried twice. The first exception is swallowed and the call
        // repeated. If the retry also throws, the exception leaves this method before any per-user
        // data is loaded and before isLoaded is set.
        try{UsersFlyweight.getInstance().loadUsers(context);}
        catch (Exception e1){
            UsersFlyweight.getInstance().loadUsers(context);//second chance
        }
        Log.i(TAG, "Finished loading users list");
        // The current user is read only after the user list is loaded, and all per-user loads
        // below work for that user.
        User user = UsersFlyweight.getInstance().getCurrentUser();

        // Reaching this point always returns true, because failures surface as exceptions rather
        // than as false.
        forceLoadData(context, user);

        return true;
    }

    /**
     * Reloads the per-user stores in the order tags, measurements, filters, reminders, without
     * touching the user list. It is used by the full load, by setCurrentUser and at the end of
     * restoreData.
     */
    private void forceLoadData(Context context, User user) {
        TagsFlyweight.getInstance().load(context, user);
        MeasurementsFlyweight.getInstance().loadMeasurements(context,user);
        Log.i(TAG, "Finished loading measurements");
        FiltersFlyweight.getInstance().load(context,user);
        Log.i(TAG, "Finished loading filters");
        RemindersFlyweight.getInstance().load(context,user);
        Log.i(TAG, "Finished loading reminders");
        isLoaded = true;

    }

    @Override
    public User getCurrentUser() {
        return UsersFlyweight.getInstance().getCurrentUser();
    }


    @Override
    public void clear(User user) {
        // Removes the user's measurements, tags and filters. Reminders and the user record are
        // left in place.
        MeasurementsFlyweight.getInstance().deleteAllForUser(context,user);
        TagsFlyweight.getInstance().deleteAllForUser(context,user);
        FiltersFlyweight.getInstance().deleteAllForUser(context, user);
    }

    @Override
    public void restoreData(File file) {
        DataIO<Measurement> dataIO;
        // The suffix check decides the reader. For example, backup.csv and BACKUP.CSV use CSVIO,
        // but backup.Csv or backup.xml fall through to XMLIO.
        if (file.getName().endsWith("csv") || file.getName().endsWith("CSV")) {
            dataIO = new CSVIO(context);
        } else {
            dataIO = new XMLIO(context);
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            // The whole file is read before anything is deleted. A read or parse failure therefore
            // jumps to a catch block and leaves the existing measurements untouched.
            List<Measurement> values = dataIO.read(fis);
            fis.close();

            // Only the current user's measurements are replaced; tags, filters and reminders stay.
            deleteAllMeasurements(getCurrentUser());

            for(Measurement m:values){
                // Each measurement gets a fresh tag list built by calling createTag with the names
                // from the file. Those tags go to the current user, and a measurement without tags
                // gets an empty list rather than null.
                List<Tag> tags = new ArrayList<Tag>();
                if((m.getTags() != null) && (m.getTags().size() > 0)){
                    for(Tag tag:m.getTags()) {
                        Tag newTag = createTag(tag.getName());
                        tags.add(newTag);
                    }
                }
                // Each measurement is stored under the current user, like the earlier delete and
                // the later reload.
                createMeasurement(m.getSystolic(), m.getDiastolic(), m.getPulse(), m.getDate(), m.getWeight(), m.getDescription(), tags, m.getCategoryId(), getCurrentUser());
            }
            // Reloads the current user's stores so the in-memory data matches what was just
            // written.
            forceLoadData(context, getCurrentUser());
        } catch (FileNotFoundException e) {
            // A missing file is only printed to the stack trace, with no message shown to the
            // user.
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure, including one in the middle of recreating measurements, shows its
            // message as a short toast. Measurements created before the failure remain.
            Toast.makeText(context,e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setCurrentUser(User user) {
        UsersFlyweight usersFlyweight = UsersFlyweight.getInstance();
        // The new user is stored as current before the reload, so later calls to getCurrentUser
        // see it.
        usersFlyweight.setCurrentUser(user, context);
        // Only the per-user stores are reloaded here, because the user list itself does not
        // change.
        forceLoadData(context, user);
    }

    @Override
    public void deleteAllMeasurements(User user) {
        MeasurementsFlyweight.getInstance().deleteAllForUser(context,user);
    }

    @Override
    public void deleteFilter(DataFilter item) {
        FiltersFlyweight.getInstance().deleteFilter(context, item);
    }

    @Override
    public DataFilter createFilter(String name, long startDate, long endDate, boolean dateToggleStart, boolean dateToggleEnd, long startTime, long endTime, boolean timeStartToggle, boolean timeEndToggle, int lastDays, boolean lastDaysToggle, List<Tag> tags, List<Category> categories, boolean isTagsFilteringToggle, boolean isCategoriesFilteringToggle, boolean isUntaggedToggle, boolean isTagsAndFilter) {
        // The filter is created for whichever user is current at call time.
        return FiltersFlyweight.getInstance().createFilter(context, getCurrentUser(), name, startDate, endDate, dateToggleStart, dateToggleEnd, startTime, endTime, timeStartToggle, timeEndToggle, lastDays, lastDaysToggle, tags, categories, isTagsFilteringToggle, isCategoriesFilteringToggle, isUntaggedToggle, isTagsAndFilter);
    }

    @Override
    public void updateFilter(DataFilter filter) {
        FiltersFlyweight.getInstance().updateFilter(context, filter);
    }

    @Override
    public List<DataFilter> getAllFilters() {
        return FiltersFlyweight.getInstance().getAllFilters();
    }

    @Override
    public DataFilter getFilter(long id) {
        return FiltersFlyweight.getInstance().getFilter(id);
    }

    @Override
    public Category getCategory(long id) {
        // The category is looked up in the standard that CategoryFlyweight returns for this
        // context, on every call.
        return CategoryFlyweight.getInstance().getBPStandard(context).getCategory(id);
    }

    @Override
    public List<Category> getAllCategories() {
        return CategoryFlyweight.getInstance().getBPStandard(context).getAllCategories();
    }

    @Override
    public void applyFilters(List<DataFilter> filters, boolean isAnd) {
        MeasurementsFlyweight measurementsFlyweight = MeasurementsFlyweight.getInstance();
        // Filtering starts from getOriginalMeasurements, not from the current filtered result.
        List<Measurement> measurements = measurementsFlyweight.getOriginalMeasurements();
        List<Measurement> filteredData = FiltersFlyweight.getInstance().applyFilters(filters, measurements, isAnd);
        // The toast appears only when at least one filter was given and the result is null. An
        // empty filter list never shows it.
        if (filters.size() != 0 && filteredData == null) {
            Toast.makeText(context, R.string.no_data_match_filter_criteria_, Toast.LENGTH_LONG).show();
        }
        // The result is stored even when it is null.
        measurementsFlyweight.setFilteredData(filteredData);
    }

    @Override
    public void deleteReminder(Reminder item) {
        RemindersFlyweight.getInstance().deleteReminder(context, item);
    }

    @Override
    public Reminder createReminder(long time, int daysOfWeek, String description, boolean isSet) {
        // The reminder is created for the current user.
        return RemindersFlyweight.getInstance().createReminder(context, getCurrentUser(), time, daysOfWeek, description, isSet);
    }

    @Override
    public void updateReminder(Reminder reminder) {
        RemindersFlyweight.getInstance().updateReminder(context, reminder);
    }

    @Override
    public List<Reminder> getAllReminders() {
        return RemindersFlyweight.getInstance().getAllReminders();
    }

    @Override
    public Reminder getReminder(long id) {
        return RemindersFlyweight.getInstance().getReminder(id);
    }

    @Override
    public void invalidateMeasurements(Context context){
        // Uses the context passed in, as loadData and forceLoadData do, rather than the one given
        // to the constructor.
        MeasurementsFlyweight.getInstance().invalidateBpCategories(context);
    }
}
