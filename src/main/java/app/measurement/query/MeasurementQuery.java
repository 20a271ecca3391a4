/*
 * Builds filtered cursors over the current user's measurements and exposes them as Rx streams that
 * query again when the user, the measurement tables or the filter processors emit.
 * observeCurrentUser, allUserMeasurements and observeFilteredMeasurements all go through
 * queryWithDefaults into filterMeasurements. That method first picks rows either by hour range or
 * by the KEY_DATA_LIMIT day limit. It then keeps the cursor positions that pass either the
 * DataFilter list in tagFilters or the quick FilterItem list held by selectedTagsSubject. Every
 * cursor built here shares measurementsCache. Tag links are read with readTags and written through
 * the DaoHolder inside transactions.
 */
package app.measurement.query;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.ralbelix.myheart.data.flyweight.CategoryFlyweight;
import app.db.dao.DaoHolder;
import app.db.dao.MeasurementRangeDao;
import app.di.component.FilteredCursor;
import app.di.component.MeasurementCursor;
import app.di.component.RangeQueryFactory;
import app.measurement.AllFilter;
import app.measurement.BpCategoryFilter;
import app.measurement.DataFilter;
import app.measurement.DateRangeFilter;
import app.measurement.FilterItem;
import app.measurement.LastDaysFilter;
import app.measurement.LastMonthsFilter;
import app.measurement.Measurement;
import app.measurement.TagFilter;
import app.measurement.ThisMonthFilter;
import app.measurement.TimeOfDayFilter;
import app.measurement.User;
import app.measurement.ValueTriple;
import app.view.Category;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.processors.BehaviorProcessor;
import io.reactivex.rxjava3.processors.PublishProcessor;
import io.reactivex.rxjava3.schedulers.Schedulers;
import javax.inject.Provider;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.reactivestreams.Publisher;
import resolver.DependencyResolver;
import timber.log.Timber;
import util.CalendarHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public final class MeasurementQuery implements RangeQueryFactory {

   public final SharedPreferences preferences;
   public final MeasurementRangeDao measurementsDao;
   public final UserManager usersRepository;
   public final DaoHolder measurementsTagDao;
   public final CategoryFlyweight categoryFlyweight;
   public final DependencyResolver dataSources;
   /**
    * Emissions here are merged into changes(), so pushing a value makes allUserMeasurements query
    * again without a table write.
    */
   public final PublishProcessor pendingSubject;
   /**
    * Each emission makes observeFilteredMeasurements build a new cursor from the current
    * tagFilters and matchAllTags.
    */
   public final PublishProcessor changeSubject;
   /**
    * Holds the latest quick FilterItem list; queryWithDefaults reads it with getValue, which is
    * null until the first emission.
    */
   public final BehaviorProcessor selectedTagsSubject;
   /**
    * Shared by every MeasurementCursor and FilteredCursor built here, and walked by
    * guaranteeDataIntegrity to drop cached categories.
    */
   public final ConcurrentHashMap measurementsCache;
   public final PreferenceListener fetchHelper;
   /**
    * Read lazily from KEY_DATA_LIMIT on first use in the DataFilter path and kept afterwards, so
    * later changes to the preference are not seen there.
    */
   public Integer dataLimitDays;
   /**
    * A non-empty list switches filterMeasurements to the DataFilter path; null or empty falls back
    * to the quick filters.
    */
   public List tagFilters;
   /**
    * When true every DataFilter must match a measurement, and when false one matching filter is
    * enough.
    */
   public boolean matchAllTags;

   public MeasurementQuery(SharedPreferences preferences,
                           MeasurementRangeDao measurementsDao,
                           UserManager usersRepository,
                           DaoHolder measurementsTagDao,
                           CategoryFlyweight categoryFlyweight,
                           DependencyResolver dataSources) {
      // Kotlin-style null checks throw at once for these four dependencies; preferences and
      // dataSources are not checked here.
      Intrinsics.checkNotNullParameter(measurementsDao, "measurementsDao");
      Intrinsics.checkNotNullParameter(usersRepository, "usersRepository");
      Intrinsics.checkNotNullParameter(measurementsTagDao, "measurementsTagDao");
      Intrinsics.checkNotNullParameter(categoryFlyweight, "categoryFlyweight");
      this.preferences = preferences;
      this.measurementsDao = measurementsDao;
      this.usersRepository = usersRepository;
      this.measurementsTagDao = measurementsTagDao;
      this.categoryFlyweight = categoryFlyweight;
      this.dataSources = dataSources;
      pendingSubject = PublishProcessor.create();
      changeSubject = PublishProcessor.create();
      selectedTagsSubject = BehaviorProcessor.create();
      measurementsCache = new ConcurrentHashMap();
      fetchHelper = new PreferenceListener(0, this);
   }

   // Flag bits 0x8 and 0x10 replace the range bounds with 0
   public static MeasurementCursor queryWithDefaults(MeasurementQuery instance, User currentUser, long start, long end, int flags) {
      // Example: flags 59 is 0x3B and has both 0x8 and 0x10 set, so start and end become 0. Flags
      // 35 is 0x23 and has neither, so the caller's bounds are kept.
      List tags = instance.tagFilters;
      boolean and = instance.matchAllTags;
      long _start = (flags & 0x8) != 0 ? 0L : start;
      long _end = (flags & 0x10) != 0 ? 0L : end;
      List selectedTags = (List) instance.selectedTagsSubject.getValue();
      // Before selectedTagsSubject has emitted, an empty list stands in, so with no tagFilters the
      // cursor is returned unfiltered.
      if (selectedTags == null) {
         selectedTags = Collections.emptyList();
      }

      return instance.filterMeasurements(tags, and, currentUser, _start, _end, selectedTags);
   }

   public final Observable observeCurrentUser() {
      Observable<User> users = usersRepository.observeCurrentUser();
      // Flags 59 zero both bounds, so each new user gets a cursor limited only by the data-limit
      // preference.
      return users.map(user -> queryWithDefaults(this, user, 0L, 0L, 59));
   }

   public final Flowable observeUserUpdates() {
      Flowable<User> flow = usersRepository.observeUserUpdates();
      // switchMap drops the stream built for the previous user as soon as a new user arrives.
      return flow.switchMap(user -> (Flowable) new UserQueryLambda(this, 1).invoke(user));
   }

   // Reads the measurement's tags and deletes their links
   public final void loadTagsForMeasurement(Measurement measurement) {
      // The tags are read from the measurement's existing links and those links are deleted in one
      // transaction, so a measurement without links writes nothing.
      long measurement_id = measurement.id;
      DaoHolder dao = this.measurementsTagDao;
      dao.getClass();
      // The join returns one row per tag linked to this measurement through tags_measurement.
      RoomSQLiteQuery tagsQuery =
          RoomSQLiteQuery.acquire("SELECT * FROM tags INNER JOIN tags_measurement ON tags._id=tags_measurement.tag_id WHERE tags_measurement.measurement_id=?", 1);
      tagsQuery.bindLong(1, measurement_id);
      RoomDatabase database = dao.database;
      database.assertNotMainThread();
      Cursor cursor = DBUtil.query(database, tagsQuery, false, null);

      ArrayList tags;
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_name");
         // Null tag_name values become Category objects with a null title.
         tags = new ArrayList(cursor.getCount());

         while (cursor.moveToNext()) {
            long id;
            String title;
            id = cursor.getLong(idIndex);
            boolean isNull = cursor.isNull(nameIndex);
            title = null;
            if (!isNull) {
               title = cursor.getString(nameIndex);
            }

            tags.add(new Category(title, id));
         }
      } finally {
         cursor.close();
         tagsQuery.release();
      }

      if (!tags.isEmpty()) {
         ArrayList links = new ArrayList();

         for (Category tag : (ArrayList<Category>) tags) {
            long tagId = tag.id;
            // Each link carries the user id in first, the tag id in second and the measurement id
            // in third, the same layout addTags uses.
            ValueTriple link = new ValueTriple();
            link.second = tagId;
            link.third = measurement.id;
            link.first = measurement.userId;
            links.add(link);
         }

         database.assertNotMainThread();
         // handleMultiple runs inside one transaction, so all of the links are written or none
         // are.
         database.beginTransaction();

         try {
            dao.tagDao.handleMultiple(links);
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      }
   }

   @Override
   public final Observable queryBetween(long startTimestamp, long endTimestamp) {
      Observable<User> users = usersRepository.observeCurrentUser();
      // Each emission of the current user is mapped through UserMeasurementLambda with kind 0 and
      // the two timestamps.
      return users.map(user -> new UserMeasurementLambda(this, startTimestamp, endTimestamp, 0).invoke(user));
   }

   public final MeasurementCursor filterMeasurements(List measurementTags,
                                        boolean and,
                                        User currentUser,
                                        long startDate,
                                        long endDate,
                                        List filtersFromSettings) {
      ConcurrentHashMap cache = measurementsCache;
      MeasurementCursor result;
      if (measurementTags != null && !((Collection) measurementTags).isEmpty()) {
         Long userId = currentUser.id;
         Cursor cursor;
         // Different bounds query by hour range. Equal bounds, including the 0 and 0 that flags 59
         // produce, fall back to the KEY_DATA_LIMIT window.
         if (startDate != endDate) {
            Intrinsics.checkNotNull(userId);
            cursor = measurementsDao.getRecordsInHourRange(userId, startDate, endDate);
            Intrinsics.checkNotNull(cursor);
         } else {
            if (dataLimitDays == null) {
               dataLimitDays = preferences.getInt("KEY_DATA_LIMIT", 0);
            }

            Integer limitDays = dataLimitDays;
            Intrinsics.checkNotNull(limitDays);
            MeasurementRangeDao dao = measurementsDao;
            // A limit of zero or less selects every non-pending measurement of the user, newest
            // hour first.
            if (limitDays > 0) {
               long since = System.currentTimeMillis();
               TimeUnit unit = TimeUnit.MILLISECONDS;
               if (this.dataLimitDays == null) {
                  this.dataLimitDays = preferences.getInt("KEY_DATA_LIMIT", 0);
               }

               limitDays = dataLimitDays;
               Intrinsics.checkNotNull(limitDays);
               // Example: a 30-day limit subtracts 2,592,000,000 ms from now, and only rows with
               // hour after that instant are kept.
               since -= unit.convert((long) limitDays, TimeUnit.DAYS);
               Intrinsics.checkNotNull(userId);
               dao.getClass();
               RoomSQLiteQuery q =
                   RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE user_id=? AND hour>? AND pending= 0 ORDER BY hour DESC", 2);
               q.bindLong(1, userId);
               q.bindLong(2, since);
               cursor = dao.database.query(q, (CancellationSignal) null);
               Intrinsics.checkNotNull(cursor);
            } else {
               Intrinsics.checkNotNull(userId);
               dao.getClass();
               RoomSQLiteQuery q =
                   RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE user_id=? AND pending= 0 ORDER BY hour DESC", 1);
               q.bindLong(1, userId);
               cursor = dao.database.query(q, (CancellationSignal) null);
               Intrinsics.checkNotNull(cursor);
            }
         }

         // The wrapped cursor keeps every row; filtering only records which positions to keep.
         MeasurementCursor measurementCursor = new MeasurementCursor(cursor, cache);
         if (((Collection) measurementTags).isEmpty()) {
            return measurementCursor;
         }

         List positions = new ArrayList();
         if (measurementCursor.moveToFirst()) {
            do {
               Measurement measurement = measurementCursor.getMeasurement();
               // The current user is read for each row and passed to the category lookups below.
               User user = this.usersRepository.getCurrentUser();
               boolean include = false;

               for (DataFilter dataFilter : (List<DataFilter>) measurementTags) {
                  long date = measurement.date;
                  boolean matches = false;
                  check: {
                     // Example for a window from 22:00 to 06:00: 23:30 passes as after the start
                     // and 05:10 passes as before the end. 12:00 fails both and is dropped. Times
                     // exactly at 22:00 or 06:00 also fail both strict checks.
                     if (dataFilter.isTimeStartToggle && dataFilter.isTimeEndToggle && dataFilter.timeStart > dataFilter.timeEnd) {
                        // Time window spans midnight
                        Calendar sc = Calendar.getInstance();
                        sc.setTimeInMillis(measurement.date);
                        Calendar tsCal = Calendar.getInstance();
                        tsCal.setTimeInMillis(dataFilter.timeStart);
                        Calendar teCal = Calendar.getInstance();
                        teCal.setTimeInMillis(dataFilter.timeEnd);
                        // Calendar field 11 is HOUR_OF_DAY and field 12 is MINUTE.
                        boolean afterStart = sc.get(11) > tsCal.get(11)
                            || sc.get(11) == tsCal.get(11) && sc.get(12) > tsCal.get(12);
                        boolean beforeEnd = sc.get(11) < teCal.get(11)
                            || sc.get(11) == teCal.get(11) && sc.get(12) < teCal.get(12);
                        if (!afterStart && !beforeEnd) {
                           break check;
                        }
                     } else {
                        long timeStart = dataFilter.timeStart;
                        // Excluded when the measurement's time of day is before the from time
                        Calendar startCal = Calendar.getInstance();
                        startCal.setTimeInMillis(timeStart);
                        int startHour = startCal.get(11);
                        int startMinute = startCal.get(12);
                        // The filter's hour and minute are moved onto the measurement's own day,
                        // so only the time of day is compared.
                        startCal.setTimeInMillis(measurement.date);
                        startCal.set(11, startHour);
                        startCal.set(12, startMinute);
                        if (dataFilter.isTimeStartToggle && date < startCal.getTimeInMillis()) {
                           break check;
                        }

                        long timeEnd = dataFilter.timeEnd;
                        // Excluded when the measurement's time of day is after the to time
                        Calendar endCal = Calendar.getInstance();
                        endCal.setTimeInMillis(timeEnd);
                        int endHour = endCal.get(11);
                        int endMinute = endCal.get(12);
                        endCal.setTimeInMillis(measurement.date);
                        endCal.set(11, endHour);
                        endCal.set(12, endMinute);
                        if (dataFilter.isTimeEndToggle && date > endCal.getTimeInMillis()) {
                           break check;
                        }
                     }

                     // The date bounds are built by CalendarHelper relative to the measurement,
                     // and each bound counts only when its toggle is on.
                     Calendar dateStartCal = CalendarHelper.getCalendar(measurement, dataFilter.dateStart);
                     if (dataFilter.isDateStartToggle && date < dateStartCal.getTimeInMillis()) {
                        break check;
                     }

                     Calendar dateEndCal = CalendarHelper.getCalendar(measurement, dataFilter.dateEnd);
                     if (dataFilter.isDateEndToggle && date > dateEndCal.getTimeInMillis()) {
                        break check;
                     }

                     if (dataFilter.isLastDaysCountToggle
                         && date < System.currentTimeMillis() - dataFilter.lastDaysCount * 86400000L) {
                        break check;
                     }

                     if (dataFilter.isJnc8Toggle
                         && !(Boolean) measurement.getCategory(user, this, categoryFlyweight).getJnc8().getSecond()) {
                        break check;
                     }

                     if (dataFilter.isIsolatedHpToggle
                         && !measurement.getCategory(user, this, categoryFlyweight).isIsolatedHypertension()) {
                        break check;
                     }

                     if (dataFilter.isHypotomiaToggle
                         && !measurement.getCategory(user, this, categoryFlyweight).isHypotension()) {
                        break check;
                     }

                     List categories = dataFilter.categoryIds;
                     if (dataFilter.isCategoriesFilteringToggle && categories != null) {
                        boolean categoryFound = false;
                        Iterator iterator = categories.iterator();

                        while (iterator.hasNext()) {
                           com.ralbelix.myheart.statistics.Category category = (com.ralbelix.myheart.statistics.Category) iterator.next();
                           // Null entries in categoryIds are skipped, and a match compares the id
                           // of the measurement's BP category with the id of the filter's
                           // category.
                           if (category != null
                               && measurement.getCategory(user, this, categoryFlyweight).getBpCategory().getId() == category.getId()) {
                              categoryFound = true;
                              break;
                           }
                        }

                        if (!categoryFound) {
                           break check;
                        }
                     }

                     if (dataFilter.isTagsFilteringToggle) {
                        // blockingGet runs the tag query synchronously on this thread for every
                        // row checked.
                        List tags = (List) this.observeTags(measurement).blockingGet();
                        // An untagged measurement passes this step only when isUntaggedToggle is
                        // set, and its filter tags are then not checked.
                        if (tags.size() == 0 && !dataFilter.isUntaggedToggle) {
                           break check;
                        }

                        if (tags.size() > 0) {
                           List tagsInFilter = dataFilter.tagIds;
                           if (tagsInFilter != null) {
                              boolean isAndFilter = dataFilter.isTagsAndFilter;
                              boolean tagMatch = false;

                              for (Category inMeasurementTag : (List<Category>) tagsInFilter) {
                                 boolean contains = tags.contains(inMeasurementTag);
                                 // In AND mode every filter tag must be on the measurement; in OR
                                 // mode one is enough. An empty tagIds list leaves tagMatch false
                                 // and drops the row.
                                 if (isAndFilter) {
                                    if (!contains) {
                                       tagMatch = false;
                                       break;
                                    }

                                    tagMatch = true;
                                 } else if (contains) {
                                    tagMatch = true;
                                 }
                              }

                              if (!tagMatch) {
                                 break check;
                              }
                           }
                        }
                     }

                     matches = true;
                  }

                  // Example with two filters where only the first matches: with and true the row
                  // is dropped at the second filter; with and false it is kept at the first.
                  if (and) {
                     if (!matches) {
                        include = false;
                        break;
                     }

                     include = true;
                  } else if (matches) {
                     include = true;
                     break;
                  }
               }

               if (include) {
                  // Positions are recorded in cursor order, which follows the query's newest-first
                  // hour ordering.
                  positions.add(measurementCursor.getPosition());
               }
            } while (measurementCursor.moveToNext());
         }

         // The FilteredCursor wraps the full cursor and receives only the kept positions.
         FilteredCursor filtered = new FilteredCursor(measurementCursor, cache);
         filtered.positions = positions;
         result = filtered;
      } else {
         // Apply the quick filters taken from settings
         DependencyResolver resolver = this.dataSources;
         resolver.getClass();
         Intrinsics.checkNotNullParameter(filtersFromSettings, "filters");
         Intrinsics.checkNotNullParameter(currentUser, "user");
         Intrinsics.checkNotNullParameter(cache, "measurementsCache");
         Timber.i("Applying quick filters: " + filtersFromSettings);
         Long userId = currentUser.id;
         Cursor cursor;
         if (startDate != endDate) {
            Intrinsics.checkNotNull(userId);
            cursor = ((MeasurementRangeDao) resolver.measurementsDao).getRecordsInHourRange(userId, startDate, endDate);
         } else {
            SharedPreferences settings = (SharedPreferences) resolver.preferences;
            // This path reads the preference on every call and does not use the cached
            // dataLimitDays.
            int limitDays = settings.getInt("KEY_DATA_LIMIT", 0);
            MeasurementRangeDao dao = (MeasurementRangeDao) resolver.measurementsDao;
            if (limitDays > 0) {
               long since = System.currentTimeMillis()
                   - TimeUnit.MILLISECONDS.convert(settings.getInt("KEY_DATA_LIMIT", 0), TimeUnit.DAYS);
               Intrinsics.checkNotNull(userId);
               dao.getClass();
               RoomSQLiteQuery q =
                   RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE user_id=? AND hour>? AND pending= 0 ORDER BY hour DESC", 2);
               q.bindLong(1, userId);
               q.bindLong(2, since);
               cursor = dao.database.query(q, (CancellationSignal) null);
            } else {
               Intrinsics.checkNotNull(userId);
               dao.getClass();
               RoomSQLiteQuery q =
                   RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE user_id=? AND pending= 0 ORDER BY hour DESC", 1);
               q.bindLong(1, userId);
               cursor = dao.database.query(q, (CancellationSignal) null);
            }
         }

         Intrinsics.checkNotNull(cursor);
         MeasurementCursor measurementCursor = new MeasurementCursor(cursor, cache);
         // With no quick filters the unfiltered cursor is returned and no tags are read.
         if (((Collection) filtersFromSettings).isEmpty()) {
            return measurementCursor;
         }

         List positions = new ArrayList();
         if (measurementCursor.moveToFirst()) {
            do {
               Measurement measurement = measurementCursor.getMeasurement();
               long measurementId = measurement.id;
               DaoHolder tagDao = (DaoHolder) resolver.measurementsTagDao;
               tagDao.getClass();
               RoomSQLiteQuery tagsQuery =
                   RoomSQLiteQuery.acquire("SELECT * FROM tags INNER JOIN tags_measurement ON tags._id=tags_measurement.tag_id WHERE tags_measurement.measurement_id=?", 1);
               tagsQuery.bindLong(1, measurementId);
               // One tag query runs for each measurement, and readTags releases the query after
               // reading it.
               List tags = readTags(tagDao.database, tagsQuery);
               Intrinsics.checkNotNull(tags);
               User user = ((UserManager) ((Provider) resolver.usersProvider).get()).getCurrentUser();
               Calendar calendar = Calendar.getInstance();
               calendar.setTimeInMillis(measurement.date);
               Iterable filters = (Iterable) filtersFromSettings;
               if (!(filters instanceof Collection) || !((Collection) filters).isEmpty()) {
                  // The first period filter that accepts the measurement decides with the other filter kinds
                  for (FilterItem filter : (Iterable<FilterItem>) filters) {
                     // An AllFilter accepts any date, so evaluation moves straight on to the time,
                     // category and tag checks.
                     if (!(filter instanceof AllFilter)) {
                        if (filter instanceof LastDaysFilter) {
                           long period = TimeUnit.MILLISECONDS.convert(((LastDaysFilter) filter).daysCount, TimeUnit.DAYS);
                           // Example: daysCount 7 gives a period of 604,800,000 ms, and a
                           // measurement older than now minus that moves on to the next filter.
                           if (System.currentTimeMillis() - period > measurement.date) {
                              continue;
                           }
                        } else if (filter instanceof LastMonthsFilter) {
                           // A month counts as 30 days, so monthsCount 3 looks back 90 days, which
                           // is 7,776,000,000 ms.
                           long period = TimeUnit.MILLISECONDS.convert((long) 30 * ((LastMonthsFilter) filter).monthsCount,
                               TimeUnit.DAYS);
                           if (System.currentTimeMillis() - period > measurement.date) {
                              continue;
                           }
                        } else if (filter instanceof ThisMonthFilter) {
                           Calendar current = Calendar.getInstance();
                           // Calendar fields 1 and 2 are YEAR and MONTH, both compared against the
                           // current moment.
                           if (current.get(1) != calendar.get(1) || current.get(2) != calendar.get(2)) {
                              continue;
                           }
                        } else {
                           // Time-of-day, category and tag filters never settle the date here and
                           // are skipped in this search.
                           if (!(filter instanceof DateRangeFilter)) {
                              continue;
                           }

                           DateRangeFilter rangeFilter = (DateRangeFilter) filter;
                           Date from = rangeFilter.startDate;
                           if (from != null) {
                              Date to = rangeFilter.endDate;
                              // Both bounds are exclusive, and a range missing either date accepts
                              // every measurement.
                              if (to != null && (measurement.date <= from.getTime() || measurement.date >= to.getTime())) {
                                 continue;
                              }
                           }
                        }
                     }

                     ArrayList timeFilters = new ArrayList();
                     for (Object item : filters) {
                        if (item instanceof TimeOfDayFilter) {
                           timeFilters.add(item);
                        }
                     }

                     boolean timeMatches;
                     if (timeFilters.isEmpty()) {
                        timeMatches = true;
                     } else {
                        timeMatches = false;
                        for (Object item : timeFilters) {
                           TimeOfDayFilter timeFilter = (TimeOfDayFilter) item;
                           int hour = calendar.get(11);
                           // hourStart is inclusive and hourEnd is exclusive, so 6 and 12 accept
                           // readings from 06:00 through 11:59.
                           if (hour >= timeFilter.hourStart && hour < timeFilter.hourEnd) {
                              timeMatches = true;
                              break;
                           }
                        }
                     }

                     ArrayList categoryFilters = new ArrayList();
                     for (Object item : filters) {
                        if (item instanceof BpCategoryFilter) {
                           categoryFilters.add(item);
                        }
                     }

                     boolean categoryMatches;
                     if (!categoryFilters.isEmpty()) {
                        categoryMatches = false;
                        for (Object item : categoryFilters) {
                           BpCategoryFilter categoryFilter = (BpCategoryFilter) item;
                           // The query factory and flyweight are fetched from their providers for
                           // each category filter compared.
                           Object queryFactory = ((Provider) resolver.queryFactoryProvider).get();
                           Intrinsics.checkNotNullExpressionValue(queryFactory, "get(...)");
                           Object flyweight = ((Provider) resolver.categoryFlyweightProvider).get();
                           Intrinsics.checkNotNullExpressionValue(flyweight, "get(...)");
                           // areEqual compares with equals and also handles a null category on
                           // either side.
                           if (Intrinsics.areEqual(
                               measurement.getCategory(user, (RangeQueryFactory) queryFactory, (CategoryFlyweight) flyweight).getBpCategory(),
                               categoryFilter.category)) {
                              categoryMatches = true;
                              break;
                           }
                        }
                     } else {
                        categoryMatches = true;
                     }

                     ArrayList tagFilterItems = new ArrayList();
                     for (Object item : filters) {
                        if (item instanceof TagFilter) {
                           tagFilterItems.add(item);
                        }
                     }

                     boolean tagMatches;
                     if (!tagFilterItems.isEmpty()) {
                        tagMatches = false;
                        for (Object item : tagFilterItems) {
                           if (tags.contains(((TagFilter) item).tag)) {
                              tagMatches = true;
                              break;
                           }
                        }
                     } else {
                        tagMatches = true;
                     }

                     // Each group passes when it is empty or when any one of its items matches,
                     // and all three groups must pass.
                     if (timeMatches && categoryMatches && tagMatches) {
                        positions.add(measurementCursor.getPosition());
                     }

                     // Only the first date-accepting filter triggers this evaluation, so a row is
                     // added at most once. A row with no accepting date filter is never added.
                     break;
                  }
               }
            } while (measurementCursor.moveToNext());
         }

         FilteredCursor filtered = new FilteredCursor(measurementCursor, cache);
         filtered.positions = positions;
         result = filtered;
      }

      return result;
   }

   public final Flowable observeMeasurement(long measurementId) {
      MeasurementRangeDao dao = measurementsDao;
      dao.getClass();
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM measurements WHERE _id = ?", 1);
      query.bindLong(1, measurementId);
      String[] tables = {"measurements"};
      // Room runs the block again whenever the measurements table is invalidated. A missing row
      // raises EmptyResultSetException into the stream.
      return RxRoom.createFlowable(dao.database, false, tables, () -> {
         MeasurementCursor cursor = new MeasurementCursor(dao.database.query(query, null), measurementsCache);
         try {
            if (!cursor.moveToFirst()) {
               throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
            }
            return cursor.getMeasurement();
         } finally {
            cursor.close();
         }
      });
   }

   public final Flowable observeFilteredMeasurements(
      User user, long startTimestamp, long endTimestamp) {

      Scheduler io = Schedulers.io();
      Flowable trigger = changeSubject.observeOn(io);
      List tags = this.tagFilters;
      Boolean and = this.matchAllTags;
      Pair filterState = new Pair(tags, and);
      Publisher[] filterSources = {Flowable.just(filterState), trigger};
      // Starting with the current filter state means the first result arrives without waiting for
      // changeSubject.
      Flowable filteredSource = Flowable.concatArray(filterSources);
      Flowable selectedTags = this.selectedTagsSubject.observeOn(io);
      List emptyTags = Collections.emptyList();
      // The empty-list seed lets combineLatest emit before selectedTagsSubject has produced a
      // value.
      Publisher[] tagSources = {Flowable.just(emptyTags), selectedTags};
      return Flowable.combineLatest(filteredSource, Flowable.concatArray(tagSources),
              (filters, selected) -> queryWithDefaults(this, user, startTimestamp, endTimestamp, 35))
              .subscribeOn(io)
              .observeOn(io);
   }

   public final Single observeTags(Measurement measurement) {
      Intrinsics.checkNotNullParameter(measurement, "measurement");
      long measurementId = measurement.id;
      DaoHolder dao = measurementsTagDao;
      dao.getClass();
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tags INNER JOIN tags_measurement ON tags._id=tags_measurement.tag_id WHERE tags_measurement.measurement_id=?", 1);
      query.bindLong(1, measurementId);
      // fromCallable defers the query until subscription, and readTags then releases it.
      return Single.fromCallable(() -> readTags(dao.database, query));
   }

   public final void addTags(Measurement measurement, List tags) {
      // A null or empty tag list writes nothing.
      if (tags != null && !tags.isEmpty()) {
         Iterator iterator = ((Iterable) tags).iterator();

         while (iterator.hasNext()) {
            Category tag = (Category) iterator.next();
            long tagId = tag.id;
            ValueTriple element = new ValueTriple();
            element.third = measurement.id;
            element.first = measurement.userId;
            element.second = tagId;
            DaoHolder dao = this.measurementsTagDao;
            RoomDatabase database = dao.database;
            database.assertNotMainThread();
            // Each link is inserted in a transaction of its own, so a failure leaves the links
            // already inserted in place.
            database.beginTransaction();

            try {
               dao.measurementDao.insert(element);
               database.setTransactionSuccessful();
            } finally {
               database.endTransaction();
            }
         }
      }
   }

   public final Single addTagsAsync(
      Measurement measurement, List tags) {
      Intrinsics.checkNotNullParameter(measurement, "measurement");
      Intrinsics.checkNotNullParameter(tags, "tags");
      // The Single runs the TaskRunner built with kind 0 only when it is subscribed.
      TaskRunner runner = new TaskRunner(measurement, this, tags, 0);
      return Single.fromCallable(runner);
   }

   // Tags linked to a measurement, read by the given tag query; releases the query afterwards.
   public static List readTags(RoomDatabase database, RoomSQLiteQuery tagsQuery) {
      Cursor cursor = DBUtil.query(database, tagsQuery, false, null);
      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
         int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tag_name");
         // Null tag_name values become Category objects with a null title.
         ArrayList tags = new ArrayList(cursor.getCount());
         while (cursor.moveToNext()) {
            tags.add(new Category(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.getLong(idIndex)));
         }
         return tags;
      } finally {
         // The cursor is closed and the query released even when reading throws, so the same query
         // object cannot be run again afterwards.
         cursor.close();
         tagsQuery.release();
      }
   }

   /** Fires on every write to the measurements and their tag links, and when the data limit changes. */
   public final Flowable changes() {
      // Room's table stream fires on writes to either table, and pendingSubject adds manual
      // triggers on top.
      return Flowable.merge(RxRoom.createFlowable(measurementsDao.database, "measurements", "tags_measurement"), pendingSubject);
   }

   /** Every measurement of the current user, queried again on each change of the current user or of the measurements. */
   public final Observable allUserMeasurements() {
      Flowable<Object> changes = changes();
      // combineLatest waits for both a user and a change, so nothing is emitted before the first
      // user arrives. Flags 59 use the data-limit window.
      return Flowable.combineLatest(usersRepository.observeUserUpdates(), changes,
              (user, change) -> queryWithDefaults(this, user, 0L, 0L, 59)).toObservable();
   }

   /** The home's cursor of the current user's measurements, new on each change of the current user. */
   public final Observable observeLatest() {
      return observeCurrentUser();
   }

   /** Clears the cached category of every cached measurement, so each is looked up again. */
   public final Single<Boolean> guaranteeDataIntegrity() {
      return Single.fromCallable(() -> {
         // ConcurrentHashMap values are iterated weakly consistently, so measurements added during
         // the loop may keep their category.
         for (Object measurement : measurementsCache.values()) {
            ((Measurement) measurement).cachedCategory = null;
         }
         return Boolean.TRUE;
      });
   }
}
