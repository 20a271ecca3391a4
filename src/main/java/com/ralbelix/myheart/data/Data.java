/*
 * Singleton that forwards data operations to a pluggable IDataAccess strategy and tells registered
 * DataListener instances when data changes. Reads pass straight through without notification.
 * Creates, updates, deletes, loads, user switches, filter application and restores call
 * notifyDataChanged after the strategy returns, so listeners see the new state. setAccessStrategy
 * must be called before any forwarding method, because the strategy field starts out null. The
 * class also offers a static date-range crop, a migration entry point and a static reminder
 * reload.
 */
package com.ralbelix.myheart.data;

import android.content.Context;

import com.ralbelix.extras.core.data.User;
import com.ralbelix.extras.core.reminder.Reminder;
import com.ralbelix.extras.ui.tags.Tag;
import com.ralbelix.myheart.data.flyweight.RemindersFlyweight;
import com.ralbelix.myheart.data.types.DataFilter;
import com.ralbelix.myheart.data.types.Measurement;
import com.ralbelix.myheart.reminder.MyHeartAlarmScheduler;
import com.ralbelix.myheart.statistics.Category;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class coordinating data. Used to load, and update data. Notifying interested parties about data updates
 * is a very important function - if interested parties do not receive an informaiton, widgets, lists ect will
 * be not refreshed accordingly.
 *
 * Shold be a singleton, since only 1 instances handles all data.
 * Accessed by user interface to load data and by data storage to update data.
 */
public class Data implements IDataAccess {

    private static final String TAG = Data.class.getName();
    /**
     * Null until setAccessStrategy is called, and every forwarding method dereferences it.
     */
    private IDataAccess accessStrategy;
    /**
     * Being a HashSet, registering the same listener twice keeps a single entry and so a single
     * notification per change. Every access to it is synchronized on the set itself.
     */
    private Set<DataListener> listeners = new HashSet<DataListener>();

    /**
     * Private, so the only instance is the one Loader creates.
     */
    private Data(){}

    private static class Loader{
        /**
         * The JVM initializes Loader, and so creates INSTANCE, on the first getInstance call.
         * Class initialization guarantees this happens once, even across threads.
         */
        static Data INSTANCE = new Data();
    }

    public static Data getInstance(){
        return Loader.INSTANCE;
    }

    public void setAccessStrategy(IDataAccess accessStrategy) {
        this.accessStrategy = accessStrategy;
    }

    public IMeasurementAccess getAccessStrategy() {
        // Returned under the IMeasurementAccess type, so callers see only what that type declares
        // unless they cast.
        return accessStrategy;
    }

    @Override
    public Tag createTag(String tag) {
        // The strategy call comes first, so listeners notified afterwards can already read the new
        // tag.
        Tag newTag = accessStrategy.createTag(tag);
        notifyDataChanged();
        return newTag;
    }

    @Override
    public Tag createTag(String tag, User user) {
        Tag newTag = accessStrategy.createTag(tag, user);
        notifyDataChanged();
        return newTag;
    }

    @Override
    public void updateTag(Tag tag) {
        accessStrategy.updateTag(tag);
        notifyDataChanged();
    }

    @Override
    public List<Tag> getAllTags() {
        return accessStrategy.getAllTags();
    }

    @Override
    public Tag getTag(long id) {
        return accessStrategy.getTag(id);
    }

    @Override
    public void deleteTag(Tag tag) {
        // Listeners are notified after the deletion here, and also in deleteMeasurement,
        // deleteUser and clear, so they see the updated data.
        accessStrategy.deleteTag(tag);
        notifyDataChanged();
    }

    @Override
    public Measurement createMeasurement(int systolic, int diastolic, int pulse, long date, float weight, String description, List<Tag> tags, long categoryId, User currentUser){
        // The measurement is stored for the user passed in, not necessarily the current one.
        Measurement measurement = accessStrategy.createMeasurement(systolic, diastolic, pulse, date, weight, description, tags, categoryId, currentUser);
        notifyDataChanged();
        return measurement;
    }

    @Override
    public void updateMeasurement(Measurement measurement) {
        accessStrategy.updateMeasurement(measurement);
        notifyDataChanged();
    }

    @Override
    public List<Measurement> getAllMeasurements() {
        return accessStrategy.getAllMeasurements();
    }

    @Override
    public Measurement getMeasurement(long id) {
        return accessStrategy.getMeasurement(id);
    }

    @Override
    public void deleteMeasurement(Measurement measurement) {
        accessStrategy.deleteMeasurement(measurement);
        notifyDataChanged();
    }

    @Override
    public User createUser(String username) {
        User user = accessStrategy.createUser(username);
        notifyDataChanged();
        return user;
    }

    @Override
    public void updateUser(User user) {
        accessStrategy.updateUser(user);
        notifyDataChanged();
    }

    @Override
    public List<User> getAllUsers() {
        return accessStrategy.getAllUsers();
    }

    @Override
    public User getUser(long id) {
        return accessStrategy.getUser(id);
    }

    @Override
    public void deleteUser(User user) {
        accessStrategy.deleteUser(user);
        notifyDataChanged();
    }

    /**
     * Keeps measurements whose date lies within both bounds inclusive, in input order. With start
     * 100 and end 200, dates 100, 150 and 201 give a list holding 100 and 150.
     */
    public static List<Measurement> cropData(long startDate, long endDate, List<Measurement> data){
        List<Measurement> croppedData = null;
        // Empty input returns null, but non-empty input with nothing in range returns an empty
        // list, so callers must handle both.
        if(data.size() == 0){
            // nothing to crop, result stays null
        } else {
            croppedData = new ArrayList<Measurement>();
            for (Measurement unit : data) {
                if ((unit.getDate() >= startDate) && (unit.getDate() <= endDate)) {
                    croppedData.add(unit);
                }
            }
        }
        return croppedData;
    }

    /**
     * Should be called to refresh all views, when underlying data considerably changed its status
     */
    public void notifyDataChanged(){
        synchronized (listeners) {
            // Listeners are called while the lock is held and in no defined order. A listener that
            // registers or unregisters from inside onDataChanged on the same thread changes the
            // set during iteration, which throws ConcurrentModificationException.
            for (DataListener listener : listeners) {
                listener.onDataChanged();
            }
        }
    }

    public void registerListener(DataListener listener){
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void unregisterListener(DataListener listener){
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Interface for all classes interested in being informed about any data changes.
     * All exposed data changing methods of this class will trigger data changed event.
     */
    public static interface DataListener{
        void onDataChanged();
    }

    @Override
    public boolean loadData(Context context) {
        // Listeners are notified only when the strategy reports that it actually loaded. A
        // repeated call that returns false stays silent.
        if(accessStrategy.loadData(context)){
            notifyDataChanged();
            return true;
        }
        return false;
    }

    @Override
    public boolean forceLoadData(Context context) {
        // The strategy's result is ignored, so listeners are always notified and true is always
        // returned, unless an exception leaves first.
        accessStrategy.forceLoadData(context);
        notifyDataChanged();
        return true;
    }

    @Override
    public User getCurrentUser() {
        return accessStrategy.getCurrentUser();
    }

    @Override
    public void setCurrentUser(User user) {
        // The strategy switches the user and reloads that user's data before listeners hear about
        // it.
        accessStrategy.setCurrentUser(user);
        notifyDataChanged();
    }

    @Override
    public void clear(User user) {
        // Clears the given user's data through the strategy, then notifies.
        accessStrategy.clear(user);
        notifyDataChanged();
    }

    @Override
    public void restoreData(File file) {
        // Listeners are notified whenever the strategy returns normally, even if it handled a read
        // error internally.
        accessStrategy.restoreData(file);
        notifyDataChanged();
    }



    public void writeData(String filename) {
        throw new UnsupportedOperationException();
    }


    public void performMigrationIfNeeded(Context context) {
        MigrationStrategy migrationStrategy = new MigrationStrategy(context);
        // The migration writes through the current access strategy, so that strategy must be set
        // first. No listener is notified here.
        if(migrationStrategy.isMigrationRequired()){
            migrationStrategy.migrateData(context, accessStrategy);
        }
    }

    @Override
    public void deleteFilter(DataFilter item) {
        // Deleting filters or reminders sends a notification, like creating or updating them.
        accessStrategy.deleteFilter(item);
        notifyDataChanged();
    }

    @Override
    public void deleteAllMeasurements(User user) {
        throw new UnsupportedOperationException();
    }

    @Override
    public DataFilter createFilter(String name, long startDate, long endDate, boolean dateToggleStart, boolean dateToggleEnd, long startTime, long endTime, boolean timeStartToggle, boolean timeEndToggle, int lastDays, boolean lastDaysToggle, List<Tag> tags, List<Category> categories, boolean isTagsFilteringToggle, boolean isCategoriesFilteringToggle, boolean isUntaggedToggle, boolean isTagsAndFilter) {
        DataFilter filter = accessStrategy.createFilter(name, startDate, endDate, dateToggleStart, dateToggleEnd, startTime, endTime, timeStartToggle, timeEndToggle, lastDays, lastDaysToggle, tags, categories, isTagsFilteringToggle, isCategoriesFilteringToggle, isUntaggedToggle, isTagsAndFilter);
        notifyDataChanged();
        return filter;
    }

    @Override
    public void updateFilter(DataFilter filter) {
        accessStrategy.updateFilter(filter);
        notifyDataChanged();
    }

    @Override
    public List<DataFilter> getAllFilters() {
        return accessStrategy.getAllFilters();
    }

    @Override
    public DataFilter getFilter(long id) {
        return accessStrategy.getFilter(id);
    }

    @Override
    public Category getCategory(long id) {
        return accessStrategy.getCategory(id);
    }

    @Override
    public List<Category> getAllCategories() {
        return accessStrategy.getAllCategories();
    }

    @Override
    public void applyFilters(List<DataFilter> filters, boolean isAnd) {
        // Notifies even when the filtered result is null, so views refresh to the new filter
        // state.
        accessStrategy.applyFilters(filters, isAnd);
        notifyDataChanged();
    }

    @Override
    public void deleteReminder(Reminder item) {
        accessStrategy.deleteReminder(item);
        notifyDataChanged();
    }

    @Override
    public Reminder createReminder(long time, int daysOfWeek, String description, boolean isSet) {
        // The strategy decides the owner of the new reminder; this method only forwards the values
        // and notifies.
        Reminder reminder = accessStrategy.createReminder(time, daysOfWeek, description, isSet);
        notifyDataChanged();
        return reminder;
    }

    @Override
    public void updateReminder(Reminder reminder) {
        accessStrategy.updateReminder(reminder);
        notifyDataChanged();
    }

    @Override
    public List<Reminder> getAllReminders() {
        return accessStrategy.getAllReminders();
    }

    @Override
    public Reminder getReminder(long id) {
        return accessStrategy.getReminder(id);
    }

    public static void reloadReminders(Context context){
        // Static and independent of the singleton state: it neither uses the access strategy nor
        // notifies listeners. A new MyHeartAlarmScheduler is built for each call.
        RemindersFlyweight.reloadReminders(context, new MyHeartAlarmScheduler());
    }

    @Override
    public void invalidateMeasurements(Context context){
        // Unlike the other changing calls, this one does not notify listeners.
        accessStrategy.invalidateMeasurements(context);
    }
}
