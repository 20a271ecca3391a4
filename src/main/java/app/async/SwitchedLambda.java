/*
 * Implements a one-argument Kotlin function whose behavior is chosen by an integer kind set at
 * construction, with two context objects whose types depend on that kind. Kind 4 takes a Drive
 * file listing and finds or creates this device's backup file in the app data folder. It then
 * gathers users, tags, measurements, filters and reminders into a BackupData, serializes it to
 * JSON with Gson and uploads it over that file. Kind 16 decrements a shared counter and reports
 * the new value to a purchase screen. Any other kind, and every exception thrown inside a branch,
 * is rethrown unchanged to the caller.
 */
package app.async;

import android.database.Cursor;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.backup.DataMapper;
import app.backup.PreferencesHolder;
import app.backup.BackupState;
import app.backup.model.BackupData;
import app.db.dao.MeasurementRangeDao;
import app.di.component.MeasurementCursor;
import app.measurement.DataFilter;
import app.measurement.Measurement;
import app.measurement.User;
import app.purchase.PurchaseFragment;
import app.backup3.Credential;
import app.reminder.Reminder;
import app.view.Category;
import app.weather.WeatherData;

import androidx.room.RoomSQLiteQuery;

import com.google.api.client.http.ByteArrayContent;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.stream.JsonWriter;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Arity-one Kotlin lambda whose invoke casts its argument and both context fields according to
 * kind, so the constructor arguments must match the branch that kind selects.
 */
public final class SwitchedLambda extends Lambda implements Function1 {
    /**
     * Selects the branch in invoke: 4 runs the Drive backup and 16 runs the countdown tick; any
     * other value makes every call throw IllegalArgumentException.
     */
    public final int kind;
    /**
     * Context object cast by invoke: a BackupState for kind 4 and a PurchaseFragment for kind 16.
     */
    public final Object first;
    /**
     * Second context object: a Credential holding the Drive client for kind 4, or a Ref.IntRef
     * counter for kind 16 that is decremented in place on every call.
     */
    public final Object second;

    public SwitchedLambda(Object first, int kind, Object second) {
        // Passes arity 1 to the Kotlin Lambda base, matching the single argument that invoke
        // takes.
        super(1);
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object argument) {
        // Catches every Throwable so that checked Drive and IO exceptions can leave this method,
        // which declares none, through sneakyThrow.
        try {
            Object result = null;
            switch (this.kind) {
                case 4:
                    {
                        // Kind 4 runs network and database calls one after another with no thread
                        // switch, so the caller must invoke it off the main thread.
                        FileList fileList = (FileList) argument;
                        Intrinsics.checkNotNullParameter(fileList, "fileList");
                        BackupState backupState = (BackupState) first;
                        DataMapper dataSource = backupState.backup;
                        dataSource.getClass();
                        // The backup file name is "backup-", then a device identifier, then
                        // ":ID=", then a per-install identifier, for example
                        // "backup-<uuid>:ID=<uuid>".
                        StringBuilder sb = new StringBuilder("backup-");
                        String string;
                        // Device identifier from build properties, falling back to ANDROID_ID
                        deviceId: {
                            final String serial;
                            try {
                                // Appends the length modulo 10 of each of seven build fields to
                                // "35", giving a nine-character string; a BOARD of length 12
                                // contributes the digit 2. A null field throws here, which selects
                                // the ANDROID_ID fallback.
                                serial = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10);
                            } catch (Throwable unused) {
                                string = Settings.Secure.getString(backupState.context.getContentResolver(), "android_id");
                                break deviceId;
                            }
                            try {
                                // Reads SERIAL by reflection and uses the int hash codes of both
                                // strings, widened to long, as the UUID's high and low bits. A
                                // missing field or a null value throws and falls through to the
                                // fixed low half below.
                                final String buildSerial = Build.class.getField("SERIAL").get(null).toString();
                                final long total = serial.hashCode();
                                final long total2 = buildSerial.hashCode();
                                string = new UUID(total, total2).toString();
                            } catch (Exception unused) {
                                // Same high half as above, with a constant low half, so the
                                // identifier depends only on the build-field digits.
                                final long count = serial.hashCode();
                                string = new UUID(count, -905839116).toString();
                            }
                        }
                        sb.append(string);
                        sb.append(":ID=");
                        PreferencesHolder preferences = dataSource.preferencesHolder;
                        // The install identifier is generated once, then read back from shared
                        // preferences under APP_INSTANCE_ID on later runs, so the file name stays
                        // stable across backups from the same install.
                        String instanceId = preferences.preferences.getString("APP_INSTANCE_ID", null);
                        // TextUtils.isEmpty is true for both null and "", so a missing or blank
                        // stored value gets replaced.
                        boolean b = TextUtils.isEmpty(instanceId);
                        if (b) {
                            instanceId = UUID.randomUUID().toString();
                            // apply() writes asynchronously. The new value is used right away from
                            // the local variable, so this run does not depend on the write
                            // finishing.
                            preferences.preferences.edit().putString("APP_INSTANCE_ID", instanceId).apply();
                        }
                        sb.append(instanceId);
                        final String sb2 = sb.toString();
                        // Linear search for the first listed file whose name begins with the full
                        // prefix. A listing with no match leaves file null, which leads to
                        // creating a new file.
                        Iterator<File> iter = fileList.getFiles().iterator();
                        File file;
                        while (true) {
                            if (!iter.hasNext()) {
                                file = null;
                                break;
                            }

                            file = iter.next();
                            final String name = file.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            Intrinsics.checkNotNull(sb2);
                            final String prefix = sb2;
                            // The false argument makes the match case-sensitive. Because this is a
                            // prefix test, a file named with or without the .json suffix still
                            // matches.
                            final boolean bl = StringsKt.startsWith(name, prefix, false);
                            if (bl) break;
                        }
                        final Credential saver = (Credential) second;
                        final String fileId;
                        // No matching file: the code creates an empty file first and records its
                        // id so that the upload below can always go through an update call.
                        if (file == null) {
                            // Build properties are attached only when non-empty, so the created
                            // file may carry zero to three of these keys.
                            final HashMap<String, String> new_properties = new HashMap<>();
                            final String str3 = Build.MANUFACTURER;
                            if (!TextUtils.isEmpty(str3)) {
                                new_properties.put("MANUFACTURER", str3);
                            }
                            final String str = Build.MODEL;
                            if (!TextUtils.isEmpty(str)) {
                                new_properties.put("MODEL", str);
                            }
                            final String str2 = Build.SERIAL;
                            if (!TextUtils.isEmpty(str2)) {
                                new_properties.put("SERIAL", str2);
                            }
                            saver.getClass();
                            final String str4 = sb2;
                            Intrinsics.checkNotNullParameter(str4, "filename");
                            // New file goes into the Drive appDataFolder space as
                            // application/json, named with the prefix plus ".json".
                            final File file2 = new File().setParents(CollectionsKt.listOf("appDataFolder")).setMimeType("application/json").setProperties(new_properties).setName(str4.concat(".json"));
                            final File new_file = (File) saver.drive.files().create(file2).execute();
                            // A null creation response is turned into an IOException, so the code
                            // never reaches the upload without a file id.
                            if (new_file == null) {
                                throw new IOException("Null result when requesting file creation.");
                            }
                            fileId = new_file.getId();
                            Intrinsics.checkNotNullExpressionValue(fileId, "getId(...)");
                        } else {
                            fileId = file.getId();
                            Intrinsics.checkNotNullExpressionValue(fileId, "getId(...)");
                        }
                        // Every section of the backup is a map keyed by user id as a decimal
                        // string, for example user 42 becomes "42". Each section queries the users
                        // again instead of reusing the first list.
                        final BackupData backup = new BackupData();
                        final DataMapper source = backupState.backup;
                        final ArrayList user_list = source.userRepository.getAllUsers();
                        final int count3 = user_list.size();
                        // Each user entry stores the birth date as epoch milliseconds together
                        // with the diabetic flag and the name.
                        final HashMap new_users = new HashMap(count3);
                        final Iterator iterator_user = user_list.iterator();
                        while (iterator_user.hasNext()) {
                            final User user = (User) iterator_user.next();
                            final Long id3 = user.id;
                            id3.getClass();
                            final String str5 = id3.toString();
                            final HashMap user_mapper = new HashMap();
                            user_mapper.put("date_of_birth", user.dateOfBirth.getTimeInMillis());
                            user_mapper.put("is_diabetic", user.isDiabetic);
                            user_mapper.put("username", user.name);
                            new_users.put(str5, user_mapper);
                        }
                        backup.users = new_users;
                        final ArrayList user_list2 = source.userRepository.getAllUsers();
                        final HashMap new_tags = new HashMap();
                        final Iterator iterator_user2 = user_list2.iterator();
                        while (iterator_user2.hasNext()) {
                            final User user = (User) iterator_user2.next();
                            // Tags are fetched per user, and each tag is stored under its own id
                            // string with only its name.
                            final ArrayList category_list = source.tagRepository.getTagsForUser(user.id);
                            final HashMap tags = new HashMap();
                            final Iterator iterator2 = category_list.iterator();
                            while (iterator2.hasNext()) {
                                final Category category = (Category) iterator2.next();
                                final String str6 = Long.valueOf(category.id).toString();
                                final HashMap map = new HashMap();
                                map.put("tag_name", category.name);
                                tags.put(str6, map);
                            }
                            final Long l = user.id;
                            l.getClass();
                            new_tags.put(l.toString(), tags);
                        }
                        backup.tags = new_tags;
                        final MeasurementRangeDao dao = source.measurementQuery.measurementsDao;
                        dao.getClass();
                        // Only rows with pending = 0 are exported, newest hour first. The zero
                        // argument count matches the query having no bind parameters.
                        final RoomSQLiteQuery sql = RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE pending= 0 ORDER BY hour DESC", 0);
                        final Cursor cursor_count = dao.database.query(sql, null);
                        Intrinsics.checkNotNullExpressionValue(cursor_count, "getAll(...)");
                        final HashMap tags_in_measurement = new HashMap();
                        final MeasurementCursor measurement_cursor = new MeasurementCursor(cursor_count, tags_in_measurement);
                        final ArrayList user_list3 = source.userRepository.getAllUsers();
                        final int count4 = measurement_cursor.getCount();
                        final HashMap new_measurements = new HashMap(count4);
                        final Iterator iterator_user3 = user_list3.iterator();
                        // The cursor is rewound to its first row for each user and scanned in
                        // full, so the read cost is users times rows. Rows whose user id differs
                        // are skipped.
                        while (iterator_user3.hasNext()) {
                            final User user = (User) iterator_user3.next();
                            final HashMap measurement_mapper = new HashMap();
                            final boolean bl2 = measurement_cursor.moveToFirst();
                            if (bl2) {
                                do {
                                    final Measurement measurement = measurement_cursor.getMeasurement();
                                    // Compares against the unboxed user id, so a user whose id is
                                    // null throws here, which aborts the whole backup.
                                    if (measurement.userId == user.id.longValue()) {
                                        // blockingGet waits for the tag query on this thread. A
                                        // null result leaves tags_keys as an empty list, never an
                                        // absent one.
                                        final List tag_list = (List) source.measurementQuery.observeTags(measurement).blockingGet();
                                        final ArrayList tag_map_list = new ArrayList();
                                        if (tag_list != null) {
                                            final Iterator iterator2 = tag_list.iterator();
                                            while (iterator2.hasNext()) {
                                                final Category category = (Category) iterator2.next();
                                                final String str7 = Long.valueOf(category.id).toString();
                                                tag_map_list.add(str7);
                                            }
                                        }
                                        final HashMap content = new HashMap();
                                        content.put("systolic", measurement.systolic);
                                        content.put("diastolic", measurement.diastolic);
                                        content.put("date", measurement.date);
                                        content.put("pulse", measurement.pulse);
                                        content.put("description", measurement.description);
                                        content.put("weight", measurement.weight);
                                        content.put("oxygen_saturation", measurement.oxygenSaturation);
                                        // Measurements refer to tags by id string, the same keys
                                        // used in the tags section, so a restore can join the two.
                                        content.put("tags_keys", tag_map_list);
                                        final WeatherData weather = measurement.weatherData;
                                        // Weather fields are written only when weather data
                                        // exists, so these five keys are absent from measurements
                                        // that have none.
                                        if (weather != null) {
                                            content.put("cloudiness", weather.cloudiness.percentage);
                                            content.put("weather", weather.temperature.value);
                                            content.put("pressure", weather.pressure.value);
                                            content.put("wind", weather.wind.value);
                                            content.put("humidity", weather.humidity.percentage);
                                        }
                                        final String str8 = Long.valueOf(measurement.id).toString();
                                        measurement_mapper.put(str8, content);
                                    }
                                } while (measurement_cursor.moveToNext());
                            }
                            final Long l2 = user.id;
                            l2.getClass();
                            new_measurements.put(l2.toString(), measurement_mapper);
                        }
                        // Closed only after every user has been scanned, since each pass rewinds
                        // the same cursor.
                        measurement_cursor.close();
                        backup.measurements = new_measurements;
                        final ArrayList user_list4 = source.userRepository.getAllUsers();
                        final int count5 = user_list4.size();
                        final HashMap reports = new HashMap(count5);
                        final Iterator iterator_user4 = user_list4.iterator();
                        while (iterator_user4.hasNext()) {
                            final User user = (User) iterator_user4.next();
                            final ArrayList report_list = source.filterRepository.getFilters(user);
                            final HashMap report_mapper = new HashMap();
                            final Iterator iterator_report = report_list.iterator();
                            while (iterator_report.hasNext()) {
                                final DataFilter filter = (DataFilter) iterator_report.next();
                                final String report_key = Long.valueOf(filter.id).toString();
                                // Filter categories are stored as numeric Long ids, while filter
                                // tags below are stored as id strings like the tags section. A
                                // null or empty list gives an empty array.
                                final ArrayList structured_category_list = new ArrayList();
                                final List category_where_clause_list = filter.categoryIds;
                                if (category_where_clause_list != null) {
                                    if (category_where_clause_list.isEmpty()) {
                                    }
                                    else {
                                        final Iterator iterator3 = category_where_clause_list.iterator();
                                        while (iterator3.hasNext()) {
                                            final com.ralbelix.myheart.statistics.Category where_clause_category = (com.ralbelix.myheart.statistics.Category) iterator3.next();
                                            structured_category_list.add(Long.valueOf(where_clause_category.getId()));
                                        }
                                    }
                                }
                                final ArrayList tag_keys_list = new ArrayList();
                                final List category_list2 = filter.tagIds;
                                if (category_list2 != null) {
                                    if (category_list2.isEmpty()) {
                                    }
                                    else {
                                        final Iterator iterator4 = category_list2.iterator();
                                        while (iterator4.hasNext()) {
                                            final Category category = (Category) iterator4.next();
                                            final String str9 = Long.valueOf(category.id).toString();
                                            tag_keys_list.add(str9);
                                        }
                                    }
                                }
                                // Each filter becomes a flat map of its date and time bounds, its
                                // last-days count and every toggle flag, keyed by the filter id
                                // string.
                                final HashMap map2 = new HashMap();
                                map2.put("name", filter.name);
                                map2.put("date_start", filter.dateStart);
                                map2.put("date_end", filter.dateEnd);
                                map2.put("time_start", filter.timeStart);
                                map2.put("time_end", filter.timeEnd);
                                map2.put("last_days_count", filter.lastDaysCount);
                                map2.put("categories_filtering_toggle", filter.isCategoriesFilteringToggle);
                                map2.put("date_end_toggle", filter.isDateEndToggle);
                                map2.put("date_start_toggle", filter.isDateStartToggle);
                                map2.put("time_start_toggle", filter.isTimeStartToggle);
                                map2.put("time_end_toggle", filter.isTimeEndToggle);
                                map2.put("hypotomia_toggle", filter.isHypotomiaToggle);
                                map2.put("isolated_hp_toggle", filter.isIsolatedHpToggle);
                                map2.put("jnc8_toggle", filter.isJnc8Toggle);
                                map2.put("last_days_count_toggle", filter.isLastDaysCountToggle);
                                map2.put("tags_and_filter_toggle", filter.isTagsAndFilter);
                                map2.put("tags_filtering_toggle", filter.isTagsFilteringToggle);
                                map2.put("untagged_toggle", filter.isUntaggedToggle);
                                map2.put("categories", structured_category_list);
                                map2.put("tags", tag_keys_list);
                                report_mapper.put(report_key, map2);
                            }
                            final Long l3 = user.id;
                            l3.getClass();
                            reports.put(l3.toString(), report_mapper);
                        }
                        backup.filters = reports;
                        final ArrayList user_list5 = source.userRepository.getAllUsers();
                        final int count6 = user_list5.size();
                        final HashMap reminders = new HashMap(count6);
                        final Iterator iterator_user5 = user_list5.iterator();
                        while (iterator_user5.hasNext()) {
                            final User user = (User) iterator_user5.next();
                                                        final Long userId = user.id;
                            // Reminders are read through the user repository's database object, by
                            // the user's id.
                            final ArrayList reminder_list = source.userRepository.database.getRemindersForUser(userId);
                            final HashMap reminder_map = new HashMap();
                            final Iterator iterator_reminder = reminder_list.iterator();
                            while (iterator_reminder.hasNext()) {
                                final Reminder reminder = (Reminder) iterator_reminder.next();
                                // Reminders are keyed by creation time rather than by id, so two
                                // reminders of one user with the same createdAt leave only the
                                // later one in the map.
                                final String str10 = Long.valueOf(reminder.createdAt).toString();
                                final HashMap reminder_item_mapper = new HashMap();
                                reminder_item_mapper.put("selected_days_flag", reminder.daysMask);
                                reminder_item_mapper.put("is_activated", reminder.enabled);
                                reminder_item_mapper.put("description", reminder.title);
                                reminder_item_mapper.put("time", reminder.reminderTime);
                                reminder_map.put(str10, reminder_item_mapper);
                            }
                            final Long l4 = user.id;
                            l4.getClass();
                            reminders.put(l4.toString(), reminder_map);
                        }
                        backup.reminders = reminders;
                        // Serialization writes into an in-memory StringWriter, and any IOException
                        // surfaces as Gson's unchecked JsonIOException.
                        Gson gson = new Gson();
                        final StringWriter writer = new StringWriter();
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            JsonWriter jsonWriter = new JsonWriter(writer);
                                                        // Disabling HTML-safe output keeps characters such
                                                        // as < and & literal instead of escaping them as
                                                        // unicode sequences.
                                                        jsonWriter.setHtmlSafe(false);
                            // Null fields are left out of the JSON entirely, so a missing
                            // description produces no key at all rather than null.
                            jsonWriter.setSerializeNulls(false);
                            gson.toJson(backup, BackupData.class, jsonWriter);
                        } catch (IOException e) {
                            throw new JsonIOException(e);
                        }
                        final String json = writer.toString();
                        Intrinsics.checkNotNull(sb2);
                        Intrinsics.checkNotNull(json);
                        saver.getClass();
                        // The update metadata sets the file name to the prefix without ".json",
                        // and later lookups still find the file through the prefix match.
                        final File meta = new File().setName(sb2);
                        final byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
                        final int i = bytes.length;
                        // Offset 0 and the full array length upload the complete UTF-8 encoding of
                        // the JSON.
                        final ByteArrayContent cont = new ByteArrayContent("application/json", bytes, 0, i);
                        // Replaces the file's content and name in one request. Any failure throws
                        // and never reaches the TRUE result.
                        saver.drive.files().update(fileId, meta, cont).execute();
                        // TRUE means the backup was uploaded. Failures do not return false; they
                        // surface as exceptions.
                        return Boolean.TRUE;
                    }
                case 16:
                    {
                        Long tick = (Long) argument;
                        // Decrements the shared counter in place before reporting it, so a counter
                        // starting at 30 reports 29 on the first tick. The tick value passed in is
                        // not used.
                        int remaining = --((Ref.IntRef) second).element;
                        ((PurchaseFragment) first).onCountdownTick(remaining);
                        return Unit.INSTANCE;
                    }
                default:
                    // Unknown kinds fail loudly, with the kind value included in the message.
                    throw new IllegalArgumentException("kind " + this.kind);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable without wrapping it; the throw keyword tells the
            // compiler this path never completes normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is unchecked and erased at runtime, so the original
        // throwable, checked or not, propagates unchanged.
        throw (T) thrown;
    }
}
