/*
 * Handles the outcomes of backup, restore and delete work, with the branch chosen by kind. Kinds
 * 0, 1, 2, 4 and the default push a success or failure event onto the shared BackupState subject
 * and return Unit. Kind 3 merges a downloaded BackupData snapshot into the local database and
 * returns Boolean.TRUE. The merge goes user by user: it resolves or creates the local user, then
 * merges tags, measurements, reminders and filters in that order, since measurements and filters
 * use the tag map built first. Each write runs on the calling thread through
 * Single.fromCallable(...).blockingGet(), so the caller waits for every write and the first
 * failure ends the merge.
 */
package app.backup;

import app.async.Preferences;
import app.measurement.DataFilter;
import app.measurement.Measurement;
import app.measurement.User;
import app.measurement.query.FilterInsertTask;
import app.measurement.query.FilterRepository;
import app.measurement.query.FilterWriteTask;
import app.measurement.query.DeleteUserTask;
import app.measurement.query.ImportTask;
import app.measurement.query.MeasurementInsertTask;
import app.measurement.query.MeasurementQuery;
import app.measurement.query.WriteTask;
import app.measurement.query.UserManager;
import app.measurement.query.UserRepositoryImpl;
import app.reminder.Reminder;
import app.remote.BackupRecord;
import app.backup.model.BackupData;
import app.backup3.FileDetails;
import app.db.dao.MeasurementRangeDao;
import app.di.component.MeasurementCursor;
import app.view.Category;
import app.weather.WeatherData;
import app.myheart.worker.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.database.Cursor;
import android.database.CursorWrapper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import androidx.room.RoomSQLiteQuery;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * Extends Lambda with arity 1, so an instance can be passed where a one-argument Kotlin function
 * is expected.
 */
public final class BackupSyncHandler extends Lambda implements Function1
{


    /**
     * Fixed at construction, so each instance always takes the same branch in invoke.
     */
    public final int kind;

    /**
     * All events go to this object's stateSubject; kind 3 also uses its backup mapper and its
     * context.
     */
    public final BackupState state;

    public BackupSyncHandler(BackupState state, int kind)
    {
        super(1);
        this.kind = kind;
        this.state = state;

    }


    @Override
    public final Object invoke(Object obj)
    {
        switch (kind)
        {
            case 0:
            {
                // The argument is cast to Boolean, but its value is never read; only the counter
                // shapes the event.
                Boolean ignored = (Boolean) obj;
                BackupState backupState = state;
                BehaviorSubject subject = backupState.stateSubject;
                BackupOperation type = BackupOperation.BACKUP;
                // The counter is read, not changed. A count of 1 reports true and 0 reports false.
                boolean isActive = backupState.activeCount.get() > 0;
                BackupSuccess event = new BackupSuccess(type, isActive);
                subject.onNext(event);
                return Unit.INSTANCE;
            }


            case 1:
            {
                Throwable error = (Throwable) obj;
                BehaviorSubject subject = state.stateSubject;
                BackupOperation type = BackupOperation.BACKUP;
                // A null error throws here, so no failure event is emitted without a cause.
                Intrinsics.checkNotNull(error);
                BackupFailure stateEvent = new BackupFailure(type, error);
                subject.onNext(stateEvent);
                return Unit.INSTANCE;
            }


            case 2:
            {
                Throwable error = (Throwable) obj;
                BehaviorSubject subject = state.stateSubject;
                // Same steps as kind 1, but the failure is tagged RESTORE.
                BackupOperation type = BackupOperation.RESTORE;
                Intrinsics.checkNotNull(error);
                BackupFailure stateEvent = new BackupFailure(type, error);
                subject.onNext(stateEvent);
                return Unit.INSTANCE;
            }


            case 3:
            {
                // Merges the downloaded backup into the local users, tags, measurements, reminders and filters.
                FileDetails fetchResult = (FileDetails) obj;
                // A null fetch result throws here before anything is read.
                Intrinsics.checkNotNullParameter(fetchResult, "<name for destructuring parameter 0>");
                BackupData data = (BackupData) fetchResult.file;

                // A result with no file skips the whole merge and still returns TRUE, the same
                // value a finished merge returns.
                if (data != null)
                {
                    BackupState backupState = state;
                    DataMapper backup = backupState.backup;
                    // The getClass() calls in this method act as null checks: they throw
                    // NullPointerException on a null reference and otherwise have no effect.
                    backup.getClass();

                    ArrayList users = new ArrayList();
                    Map map = data.users;
                    // Each key is a backup user id in text form. Long.valueOf throws
                    // NumberFormatException for a key that is not a whole number, which aborts the
                    // merge.
                    Iterator it = map.keySet().iterator();
                    while (it.hasNext())
                    {
                        String obj_user = (String) it.next();
                        Long userId = Long.valueOf(obj_user);
                        userId.getClass();
                        Map map2 = (Map) map.get(obj_user);
                        HashMap hashMap = new HashMap();
                        // date_of_birth must be a Double holding epoch milliseconds; for example,
                        // 86400000.0 becomes a calendar one day after the epoch. A missing value
                        // throws on unboxing, and a value of another type fails the cast.
                        long longValue = ((Double) map2.get("date_of_birth")).longValue();
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(longValue);
                        String username = (String) map2.get("username");
                        // is_diabetic must be a Boolean; a missing entry throws on unboxing.
                        boolean booleanValue = ((Boolean) map2.get("is_diabetic")).booleanValue();
                        User user = new User(userId, username, calendar, booleanValue);
                        users.add(user);
                    }
                    // The local users are fetched once, before any backup user is merged, so users
                    // created below are not in this list.
                    ArrayList queryAllUsers = backup.userRepository.getAllUsers();
                    Map map3 = data.measurements;
                    MeasurementRangeDao measurementsDao = backup.measurementQuery.measurementsDao;
                    measurementsDao.getClass();
                    // Non-pending measurements of every user are loaded into one cursor before the
                    // user loop. It is rescanned for each backup measurement and closed only after
                    // the last user.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE pending= 0 ORDER BY hour DESC", 0);
                    HashMap hashMap2 = new HashMap();
                    Cursor cursor = measurementsDao.database.query(query, null);
                    Intrinsics.checkNotNullExpressionValue(cursor, "getAll(...)");
                    MeasurementCursor cursor2 = new MeasurementCursor(cursor, hashMap2);
                    // These maps, like the measurements map, are keyed by the backup user id as
                    // text, not by the local id.
                    Map tagsByUser = data.tags;
                    Map remindersByUser = data.reminders;
                    Map filtersByUser = data.filters;
                    Iterator it2 = users.iterator();
                    while (true)
                    {
                        boolean hasNext = it2.hasNext();
                        if (hasNext)
                        {
                            User backupUser = (User) it2.next();
                            // Matching uses User.equals on the user built from the backup, so what
                            // counts as the same user depends on what that method compares.
                            int indexOf = queryAllUsers.indexOf(backupUser);
                            User localUser;
                            if (indexOf != -1)
                            {
                                User existingUser = (User) queryAllUsers.get(indexOf);
                                String username = backupUser.name;
                                existingUser.getClass();
                                Intrinsics.checkNotNullParameter(username, "<set-?>");
                                // The backup name, birth date and diabetic flag overwrite the
                                // local values, while the local object and its id are kept.
                                existingUser.name = username;
                                existingUser.dateOfBirth = backupUser.dateOfBirth;
                                existingUser.isDiabetic = backupUser.isDiabetic;
                                UserManager userManager = backup.userManager;
                                userManager.getClass();

                                // The changed user goes to DeleteUserTask with selector 1.
                                // blockingGet runs it on this thread and rethrows a failure, which
                                // stops the merge.
                                DeleteUserTask updateTask = new DeleteUserTask(userManager, existingUser, 1);
                                Single.fromCallable(updateTask).blockingGet();
                                localUser = existingUser;
                            }
                            else
                            {
                                UserManager userManager = backup.userManager;
                                String username = backupUser.name;
                                Calendar dateOfBirth = backupUser.dateOfBirth;
                                boolean isDiabetic = backupUser.isDiabetic;
                                userManager.getClass();
                                // With no match, ImportTask with selector 0 builds a user from the
                                // backup fields. Its returned User becomes localUser, whose id is
                                // used for each later lookup and write in this iteration.
                                ImportTask importTask = new ImportTask(userManager, username, dateOfBirth, isDiabetic, 0);
                                localUser = (User) Single.fromCallable(importTask).blockingGet();
                            }

                            // Maps each backup tag key of this user to a local tag id. It stays
                            // empty when the snapshot has no tags, and mapTagIds receives it for
                            // both measurements and filters.
                            HashMap hashMap3 = new HashMap();
                            if (tagsByUser != null)
                            {
                                Long tagsUserId = backupUser.id;
                                tagsUserId.getClass();
                                // Tags are looked up by the backup user id, not the local one; if
                                // tags exist but this user has none, userTags is null and no tags
                                // are merged.
                                Map userTags = (Map) tagsByUser.get(tagsUserId.toString());
                                // The local tags are read once, so a tag inserted in this loop is
                                // not found by a later name scan. A second backup tag with the
                                // same name goes to findOrInsertTag again.
                                ArrayList categories = backup.tagRepository.getTagsForUser(localUser.id);
                                Iterator it3 = userTags == null ? Collections.emptyIterator() : userTags.keySet().iterator();
                                while (true)
                                {
                                    hasNext = it3.hasNext();
                                    if (hasNext)
                                    {
                                        String obj_category = (String) it3.next();
                                        Map map8 = (Map) userTags.get(obj_category);
                                        HashMap some_hashMap3 = new HashMap();

                                        int i = -1;

                                        // Linear scan for the first local tag whose name equals
                                        // the backup tag_name; i is set only when one is found.
                                        Iterator it4 = categories.iterator();
                                        Category ab;
                                        while (true)
                                        {
                                            hasNext = it4.hasNext();
                                            if (hasNext) {
                                                Category aa = (Category) it4.next();

                                                // A missing tag_name gives null, which equals no
                                                // name, so that tag goes to findOrInsertTag with a
                                                // null name.
                                                String sss = (String) map8.get("tag_name");
                                                boolean b = aa.name.equals(sss);
                                                if (b)
                                                {
                                                    ab = aa;
                                                    i = categories.indexOf(ab);
                                                    break;
                                                }
                                            }
                                            else
                                            {
                                                ab = null;
                                                break;
                                            }
                                        }
                                        // When no local tag has this name, the repository call
                                        // runs synchronously and the tag it returns supplies the
                                        // id.
                                        if (i == -1)
                                        {
                                            String sss = (String) map8.get("tag_name");
                                            Long ownerId = localUser.id;
                                            Category tag = (Category) backup.tagRepository.findOrInsertTag(sss, ownerId).blockingGet();
                                            ab = tag;

                                        }

                                        // For example, backup key k1 named Work and a local tag
                                        // Work with id 7 store k1 -> 7.
                                        hashMap3.put(obj_category, ab.id);
                                    }
                                    else
                                    {
                                        break;
                                    }
                                }
                            }


                            // Skipped when the snapshot has no measurements map; the shared cursor
                            // stays open for later users.
                            if (map3 != null)
                            {
                                Long measurementsUserId = backupUser.id;
                                measurementsUserId.getClass();
                                // The records of this user; a user with no entry skips the
                                // measurement merge.
                                Map map10 = (Map) map3.get(measurementsUserId.toString());
                                if (map10 != null)
                                {
                                    Iterator it4 = map10.values().iterator();
                                    records:
                                    while (true)
                                    {
                                        hasNext = it4.hasNext();
                                        if (hasNext)
                                        {
                                            Map map11 = (Map) it4.next();
                                            // The record map is wrapped with selector 0, and the
                                            // wrapper is what parseWeather receives; the same map
                                            // is also read directly below.
                                            BackupRecord result = new BackupRecord(0);
                                            result.data = map11;

                                            // These backup tag keys are passed with hashMap3 to
                                            // mapTagIds in both the update and insert paths.
                                            List list = (List) map11.get("tags_keys");
                                            // The cursor is rewound for every record, so the work
                                            // grows with records times stored rows. An empty
                                            // cursor goes straight to the insert below.
                                            if (cursor2.moveToFirst())
                                            {
                                                do
                                                {
                                                    Measurement measurement = cursor2.getMeasurement();
                                                    Object o1 = ((Map) result.data).get("date");
                                                    // Records match a stored row only by date, across
                                                    // all users, since the query has no user filter. The
                                                    // value's text is parsed as a double and truncated,
                                                    // so 1500.0 and "1500" both match 1500.
                                                    long longValue = Double.valueOf(o1.toString()).longValue();
                                                    if (measurement.date == longValue)
                                                    {
                                                        Object o2 = ((Map) result.data).get("description");
                                                        measurement.description = (String) o2;
                                                        Object o3 = ((Map) result.data).get("diastolic");
                                                        // Numeric fields are parsed from their text and
                                                        // truncated toward zero, so a diastolic of 80.9
                                                        // becomes 80. A missing diastolic, systolic or pulse
                                                        // throws NullPointerException.
                                                        measurement.diastolic = Double.valueOf(o3.toString()).intValue();
                                                        Object o4 = ((Map) result.data).get("systolic");
                                                        measurement.systolic = Double.valueOf(o4.toString()).intValue();
                                                        Object o5 = ((Map) result.data).get("pulse");
                                                        measurement.pulse = Double.valueOf(o5.toString()).intValue();

                                                        // Weight is read only when it is present and is
                                                        // set to 0 otherwise; both branches set the field.
                                                        boolean b2 = ((Map) result.data).get("weight") != null;

                                                        if (b2)
                                                        {
                                                            Object o6 = ((Map) result.data).get("weight");
                                                            float valueWeight = Double.valueOf(o6.toString()).floatValue();
                                                            measurement.weight = valueWeight;
                                                        }
                                                        else
                                                            measurement.weight = 0.0f;
                                                        Object o7 = ((Map) result.data).get("oxygen_saturation");
                                                        // A missing oxygen saturation falls back to 0, and a
                                                        // missing pending value falls back to false.
                                                        measurement.oxygenSaturation = 0;
                                                        if (o7 != null)
                                                            measurement.oxygenSaturation = Double.valueOf(o7.toString()).intValue();

                                                        Object o8 = ((Map) result.data).get("pending");
                                                        measurement.isPending = false;
                                                        if (o8 != null)
                                                        {
                                                            // parseBoolean gives true only for the text true in
                                                            // any case; any other value means not pending.
                                                            measurement.isPending = Boolean.parseBoolean(o8.toString());
                                                        }
                                                        measurement.weatherData = DataMapper.parseWeather(result);
                                                        // Only addTagsAsync receives the changed row and its
                                                        // mapped tag ids, and the call waits before the scan
                                                        // ends.
                                                        ArrayList b = backup.mapTagIds(hashMap3, list);
                                                        MeasurementQuery measurementQuery = backup.measurementQuery;
                                                        measurementQuery.addTagsAsync(measurement, b).blockingGet();
                                                        // Leaves the scan after the first matching row, so a
                                                        // later row with the same date is not touched and no
                                                        // insert happens for this record.
                                                        continue records;
                                                    }
                                                }
                                                while (cursor2.moveToNext());
                                            }
                                            // Reached when no stored row has this date; the record
                                            // is then inserted as a new measurement of the local
                                            // user.
                                            ArrayList b = backup.mapTagIds(hashMap3, list);
                                            WeatherData valueWeather = DataMapper.parseWeather(result);
                                            MeasurementQuery measurementQueryDb = backup.measurementQuery;


                                            Object o1 = ((Map) result.data).get("systolic");
                                            double doubleValue = Double.valueOf(o1.toString());
                                            // The cast truncates the same way intValue does in the
                                            // update path.
                                            int valueSystolic = (int) doubleValue;


                                            Object o2 = ((Map) result.data).get("diastolic");
                                            int valueDiastolic = Double.valueOf(o2.toString()).intValue();
                                            Object o3 = ((Map) result.data).get("pulse");
                                            int valuePulse = Double.valueOf(o3.toString()).intValue();
                                            Object o4 = ((Map) result.data).get("date");
                                            long timestamp = Double.valueOf(o4.toString()).longValue();
                                            // Weight and oxygen saturation are optional and
                                            // default to 0; the other numeric fields must be
                                            // present.
                                            Object o5 = ((Map) result.data).get("weight");
                                            boolean b2 = o5 != null;
                                            float weightValue;
                                            if (b2)
                                            {
                                                Object o6 = ((Map) result.data).get("weight");
                                                float weight = Double.valueOf(o6.toString()).floatValue();
                                                weightValue = weight;
                                            }
                                            else
                                                weightValue = 0.0f;

                                            Object o7 = ((Map) result.data).get("oxygen_saturation");
                                            int oxygenSaturation = 0;
                                            if (o7 != null)
                                            {
                                                oxygenSaturation = Double.valueOf(o7.toString()).intValue();
                                            }
                                            Object o8 = ((Map) result.data).get("description");
                                            // A missing description stays null, and a value that
                                            // is not a String fails the cast.
                                            String description = (String) o8;
                                            Object o9 = ((Map) result.data).get("pending");
                                            boolean isPendingValue = false;
                                            if (o9 != null)
                                            {
                                                isPendingValue = Boolean.parseBoolean(o9.toString());
                                            }

                                            measurementQueryDb.getClass();
                                            // Throws if the user task above returned null.
                                            Intrinsics.checkNotNullParameter(localUser, "user");

                                            MeasurementInsertTask measurementInsertTask =
                                                new MeasurementInsertTask(valueSystolic,valueDiastolic, valuePulse, timestamp, weightValue, oxygenSaturation,description, isPendingValue, localUser, valueWeather,measurementQueryDb, b);


                                            // The insert runs on this thread and waits; a failure
                                            // ends the whole merge with the exception.
                                            Single.fromCallable(measurementInsertTask).blockingGet();
                                        }
                                        else
                                        {
                                            break;
                                        }

                                    }
                                }
                            }



                            UserRepositoryImpl usersRepository = backup.userRepository;
                            Long id = localUser.id;
                            // Reminders are read with the local user id; the reminders map below
                            // is keyed by the backup user id, like tags and measurements.
                            ArrayList reminders = usersRepository.database.getRemindersForUser(id);
                            Context context = state.context;


                            // Reminders are merged only when the snapshot has a reminders map with
                            // an entry for this user; otherwise local reminders are left as they
                            // are.
                            if (remindersByUser != null)
                            {
                                Long id2 = backupUser.id;
                                id2.getClass();
                                Map hashMaps = (Map) remindersByUser.get(id2.toString());
                                if (hashMaps != null)
                                {
                                    // Before merging, each local reminder of this user is set to
                                    // disabled and passed to syncAlarm. A local reminder whose
                                    // time matches no backup reminder stays disabled.
                                    Iterator iterator = reminders.iterator();
                                    while (true)
                                    {
                                        hasNext = iterator.hasNext();
                                        if (hasNext)
                                        {
                                            Reminder reminderModel = (Reminder) iterator.next();
                                            reminderModel.enabled = false;
                                            usersRepository.syncAlarm(reminderModel);
                                        }
                                        else
                                        {
                                            break;
                                        }
                                    }

                                    // The keys of the backup reminders are not used for matching;
                                    // only the time field identifies a reminder.
                                    Iterator it5 = hashMaps.keySet().iterator();
                                    while (true)
                                    {
                                        hasNext = it5.hasNext();
                                        if (hasNext)
                                        {
                                            String obj_hashMaps = (String) it5.next();
                                            Map map11 = (Map) hashMaps.get(obj_hashMaps);
                                            HashMap hashMap5 = new HashMap();
                                            // Each backup reminder is compared with every local
                                            // one. All matches, not only the first, are updated,
                                            // and b records that at least one matched.
                                            Iterator it6 = reminders.iterator();
                                            boolean b = false;
                                            while (true)
                                            {
                                                hasNext = it6.hasNext();
                                                if (hasNext)
                                                {
                                                    Reminder reminder = (Reminder) it6.next();

                                                    // time is read and converted again for every local
                                                    // reminder, and a missing time throws
                                                    // NullPointerException.
                                                    Object object = map11.get("time");
                                                    String tt_var = object.toString();
                                                    // The text is parsed and truncated, so 3600000.0
                                                    // matches a reminderTime of 3600000.
                                                    boolean b2 = Double.valueOf(tt_var).longValue() == reminder.reminderTime;
                                                    if (b2)
                                                    {
                                                        Object o2 = map11.get("description");
                                                        String tt_var_1 = o2.toString();
                                                        reminder.title = tt_var_1;
                                                        // Title, enabled state and day mask come from the
                                                        // backup. The write runs through WriteTask with
                                                        // selector 1, and the alarm is synced only after it
                                                        // finishes.
                                                        boolean sb = StringUtils.getBoolean("is_activated", map11);
                                                        reminder.enabled = sb;
                                                        Object o3 = map11.get("selected_days_flag");
                                                        String tt_var2 = o3.toString();
                                                        int i = Double.valueOf(tt_var2).intValue();
                                                        reminder.daysMask = i;
                                                        UserRepositoryImpl usersRepository1 = backup.userRepository;
                                                        usersRepository1.getClass();
                                                        WriteTask updateTask = new WriteTask(usersRepository1,reminder, 1);

                                                        Single.fromCallable(updateTask).blockingGet();
                                                        usersRepository.syncAlarm(reminder);
                                                        b = true;
                                                    }
                                                }
                                                else
                                                {
                                                    break;
                                                }
                                            }
                                            // No local reminder had this time, so a new one is
                                            // scheduled for the local user from the same fields,
                                            // and the returned reminder is synced.
                                            if (!b)
                                            {
                                                Long id3 = localUser.id;
                                                Object o1 = map11.get("time");
                                                String tt_var_2 = o1.toString();
                                                long longValue = Double.valueOf(tt_var_2).longValue();
                                                Object o2 = map11.get("selected_days_flag");
                                                String tt_var_3 = o2.toString();
                                                int i = Double.valueOf(tt_var_3).intValue();
                                                Object o3 = map11.get("description");
                                                String tt_var_4 = o3.toString();
                                                boolean sb = StringUtils.getBoolean("is_activated", map11);
                                                Reminder reminderModel = (Reminder) backup.userRepository.schedule(id3, longValue, i, tt_var_4, sb).blockingGet();
                                                usersRepository.syncAlarm(reminderModel);
                                            }
                                        }
                                        else
                                        {
                                            break;
                                        }
                                    }
                                }
                            }


                            // Local filters are read once per user, so a filter inserted below is
                            // not seen when a later backup filter of the same name arrives; that
                            // filter is inserted again.
                            ArrayList filters = backup.filterRepository.getFilters(localUser);
                            Long id4 = backupUser.id;
                            id4.getClass();
                            // Filters are read from filtersByUser by the backup user id with no null check;
                            // a snapshot without filters throws here.
                            Map userFilters = (Map) filtersByUser.get(id4.toString());
                            // A user with no filter entry keeps its local filters unchanged.
                            if (userFilters != null)
                            {
                                Iterator it6 = userFilters.keySet().iterator();

                                while(true)
                                {
                                    boolean b3 = it6.hasNext();
                                    if (b3)
                                    {

                                        String tt_name = (String) it6.next();
                                        Map map12 = (Map) userFilters.get(tt_name);

                                        BackupRecord result3 = new BackupRecord(0);
                                        result3.data = map12;


                                        // Looks for the first local filter with the backup name. A
                                        // match is updated and ends the scan, and running out
                                        // inserts a new filter, so each backup filter causes
                                        // exactly one write.
                                        Iterator it7 = filters.iterator();
                                        while (true)
                                        {
                                            hasNext = it7.hasNext();
                                            if (hasNext)
                                            {
                                                DataFilter filterModel = (DataFilter) it7.next();
                                                // Names are compared exactly, including case, and a
                                                // backup filter without a name throws here.
                                                boolean eq = filterModel.name.equals(((Map) result3.data).get("name").toString());
                                                if (eq)
                                                {
                                                    // Filters take tag keys from tags, while
                                                    // measurements use tags_keys; both go through the
                                                    // same tag map.
                                                    ArrayList b = backup.mapTagIds(hashMap3, (List) ((Map) result3.data).get("tags"));
                                                    Object o1 = ((Map) result3.data).get("name");
                                                    String tt_name_1 = o1.toString();
                                                    filterModel.name = tt_name_1;
                                                    // Category ids come from getCategoryIds on the
                                                    // wrapped record, not from the tag map.
                                                    ArrayList categoryIds = backup.getCategoryIds(result3);
                                                    filterModel.categoryIds = categoryIds;
                                                    filterModel.tagIds = b;
                                                    boolean sb = StringUtils.getBoolean("categories_filtering_toggle", (Map) result3.data);
                                                    filterModel.isCategoriesFilteringToggle = sb;


                                                    // date_end, date_start, time_end, time_start and
                                                    // last_days_count must all be present. Each is
                                                    // parsed from text and truncated, so a
                                                    // last_days_count of 7.0 gives 7.
                                                    String zz2 = ((Map) result3.data).get("date_end").toString();
                                                    long dateEndValue = Double.valueOf(zz2).longValue();
                                                    filterModel.dateEnd = dateEndValue;
                                                    boolean isDateEnd = StringUtils.getBoolean("date_end_toggle", (Map) result3.data);
                                                    filterModel.isDateEndToggle = isDateEnd;
                                                    String ss1 = ((Map) result3.data).get("date_start").toString();
                                                    double ww1 =Double.valueOf(ss1);
                                                    filterModel.dateStart = (long) ww1;
                                                    boolean isDateStart = StringUtils.getBoolean("date_start_toggle", (Map) result3.data);
                                                    filterModel.isDateStartToggle = isDateStart;
                                                    filterModel.isHypotomiaToggle = StringUtils.getBoolean("hypotomia_toggle", (Map) result3.data);
                                                    filterModel.isJnc8Toggle = StringUtils.getBoolean("jnc8_toggle", (Map) result3.data);
                                                    boolean isIsolatedHp = StringUtils.getBoolean("isolated_hp_toggle", (Map) result3.data);
                                                    filterModel.isIsolatedHpToggle = isIsolatedHp;
                                                    Object o8 = ((Map) result3.data).get("last_days_count");
                                                    double lastDaysValue = Double.valueOf(o8.toString());
                                                    filterModel.lastDaysCount =(int)lastDaysValue;
                                                    filterModel.isTagsAndFilter = StringUtils.getBoolean("tags_and_filter_toggle", (Map) result3.data);

                                                    // timeEnd is taken from the time_end field.
                                                    String timeEndText = ((Map) result3.data).get("time_end").toString();

                                                    filterModel.timeEnd = Double.valueOf(timeEndText).longValue();

                                                    // This toggle comes from
                                                    // BackupRecord.timeEndToggle() rather than
                                                    // StringUtils.getBoolean, unlike the other toggles.
                                                    filterModel.isTimeEndToggle = result3.timeEndToggle();


                                                    Object object_1 = ((Map) result3.data).get("time_start");
                                                    double timeStartValue = Double.valueOf(object_1.toString());
                                                    filterModel.timeStart = (long) timeStartValue;
                                                    filterModel.isTimeStartToggle = StringUtils.getBoolean("time_start_toggle", (Map) result3.data);

                                                    boolean isUntagged = StringUtils.getBoolean("untagged_toggle", (Map) result3.data);

                                                    filterModel.isUntaggedToggle = isUntagged;
                                                    filterModel.isLastDaysCountToggle = StringUtils.getBoolean("last_days_count_toggle", (Map) result3.data);
                                                    filterModel.isTagsFilteringToggle = StringUtils.getBoolean("tags_filtering_toggle", (Map) result3.data);

                                                    FilterRepository filterRepository = backup.filterRepository;
                                                    filterRepository.getClass();

                                                    // The changed filter is written with FilterWriteTask
                                                    // selector 1, and the break ends the scan so no
                                                    // insert follows.
                                                    FilterWriteTask writeTask = new FilterWriteTask(filterRepository,filterModel, 1);
                                                    Single.fromCallable(writeTask).blockingGet();
                                                    break;
                                                }
                                                else
                                                {
                                                    continue;
                                                }
                                            }
                                            else
                                            {
                                                // Reached only when no local filter has this name,
                                                // including when the user has no filters at all.
                                                FilterRepository filterRepository = backup.filterRepository;

                                                // Each field of the new filter is read from the
                                                // backup record, and the required numeric fields
                                                // throw when missing, as in the update path.
                                                Object o1 = ((Map) result3.data).get("name");
                                                String tt_name_2 = o1.toString();
                                                Object dateStartObject = ((Map) result3.data).get("date_start");
                                                String dateStartText = dateStartObject.toString();
                                                long valueDateStart = Double.valueOf(dateStartText).longValue();
                                                Object dateEndObject = ((Map) result3.data).get("date_end");
                                                long dateEnd = Double.valueOf(dateEndObject.toString()).longValue();
                                                boolean isDateStartToggle = StringUtils.getBoolean("date_start_toggle", (Map) result3.data);
                                                boolean isDateEndToggle = StringUtils.getBoolean("date_end_toggle", (Map) result3.data);
                                                long timeStart = Double.valueOf(((Map) result3.data).get("time_start").toString()).longValue();

                                                String timeEndText = ((Map) result3.data).get("time_end").toString();
                                                long timeEnd = Double.valueOf(timeEndText).longValue();
                                                boolean isTimeStartToggle = StringUtils.getBoolean("time_start_toggle", (Map) result3.data);
                                                boolean isTimeEndToggle = result3.timeEndToggle();
                                                Object o6 = ((Map) result3.data).get("last_days_count");
                                                double lastDaysValue = Double.valueOf(o6.toString());
                                                int last_days_count = (int) lastDaysValue;
                                                boolean isLastDaysToggle = StringUtils.getBoolean("last_days_count_toggle", (Map) result3.data);
                                                ArrayList tagIds = backup.mapTagIds(hashMap3, (List) ((Map) result3.data).get("tags"));

                                                ArrayList categoryIds = backup.getCategoryIds(result3);
                                                boolean isTagsFilterToggle = StringUtils.getBoolean("tags_filtering_toggle", (Map) result3.data);
                                                boolean isCategoriesToggle = StringUtils.getBoolean("categories_filtering_toggle", (Map) result3.data);
                                                boolean isUntaggedToggle = StringUtils.getBoolean("untagged_toggle", (Map) result3.data);
                                                boolean isTagsFilterAndToggle = StringUtils.getBoolean("tags_and_filter_toggle", (Map) result3.data);
                                                boolean isJnc8Toggle = StringUtils.getBoolean("jnc8_toggle", (Map) result3.data);
                                                boolean isHpToggle = StringUtils.getBoolean("hypotomia_toggle", (Map) result3.data);

                                                // Unlike the other toggles, this one is read with
                                                // Boolean.valueOf on its text. It must be present,
                                                // and only the text true in any case gives true.
                                                Object o15 = ((Map) result3.data).get("isolated_hp_toggle");
                                                String tt_name_5 = o15.toString();
                                                boolean isIsolatedHpToggle = Boolean.valueOf(tt_name_5).booleanValue();

                                                filterRepository.getClass();


                                                // The insert gets the local user, so the filter
                                                // belongs to the merged user rather than to the
                                                // backup id.
                                                FilterInsertTask filterInsertTask = new FilterInsertTask(filterRepository,localUser,
                                                    tt_name_2,valueDateStart,dateEnd,isDateStartToggle, isDateEndToggle,timeStart,
                                                    timeEnd,isTimeStartToggle, isTimeEndToggle, last_days_count,isLastDaysToggle, isTagsFilterToggle, isCategoriesToggle,
                                                    isUntaggedToggle,isTagsFilterAndToggle,isJnc8Toggle,isHpToggle,isIsolatedHpToggle,tagIds,categoryIds);

                                                // The insert waits, and the break then moves on to
                                                // the next backup filter.
                                                Single.fromCallable(filterInsertTask).blockingGet();
                                                break;
                                            }
                                        }
                                    }
                                    else
                                    {
                                        break;
                                    }
                                }
                            }



                            // Runs once per backup user after that user's data is merged.
                            // blockingFirst waits for the first value from observeCurrentUser,
                            // which is cast to MeasurementCursor.
                            CursorWrapper wrapper = (MeasurementCursor) backup.measurementQuery.observeCurrentUser().blockingFirst();

                            if (wrapper != null)
                            {
                                try
                                {
                                    // Any row sets all three flags; with no rows the flags are
                                    // left untouched.
                                    if (wrapper.getCount() > 0)
                                    {
                                        Preferences.setFlag(context, "KEY_IS_FIRST_TABS_INTRO_SHOWN");

                                        Preferences.setFlag(context, "KEY_IS_STATS_INTRO_SHOWN");

                                        Preferences.setFlag(context, "KEY_IS_JUNK_APPS_INTRO_SHOWN");
                                    }

                                }
                                catch(Throwable throwable)
                                {
                                    // On an exception the cursor is closed before rethrowing, and
                                    // the normal path closes it below, so either way it is closed
                                    // once.
                                    wrapper.close();
                                    throw throwable;
                                }
                            }
                            if (wrapper != null)
                            {
                                wrapper.close();
                            }


                        }
                        else
                        {
                            // After the last user, the shared measurements cursor is closed and
                            // TRUE is returned.
                            cursor2.close();
                            return Boolean.TRUE;
                        }

                    }


                }
                return Boolean.TRUE;
            }

            case 4:
            {
                Boolean ignored = (Boolean) obj;
                BackupState backupState = state;
                BehaviorSubject subject = backupState.stateSubject;
                BackupOperation type = BackupOperation.DELETE;
                // Same pattern as kind 0: the argument is ignored and the counter is only read.
                boolean isActive = backupState.activeCount.get() > 0;
                BackupSuccess event = new BackupSuccess(type, isActive);
                subject.onNext(event);
                return Unit.INSTANCE;
            }


            default:
            {
                Throwable error = (Throwable) obj;
                BehaviorSubject subject = state.stateSubject;
                // Any kind other than 0 to 4, negative kinds included, lands here as a DELETE
                // failure.
                BackupOperation type = BackupOperation.DELETE;
                Intrinsics.checkNotNull(error);
                BackupFailure stateEvent = new BackupFailure(type, error);
                subject.onNext(stateEvent);
                return Unit.INSTANCE;
            }
        }

    }

}
