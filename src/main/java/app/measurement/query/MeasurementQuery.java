package app.measurement.query;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.CancellationSignal;

import category.CategoryFlyweight;
import collections.EmptyList;
import combiners.RangeMeasurementsCallable;
import app.db.dao.DaoHolder;
import app.db.dao.MeasurementRangeDao;
import dao.ObserveTask;
import data.CurrentUserSource;
import app.di.component.FilteredCursor;
import app.di.component.MeasurementCursor;
import app.di.component.RangeQueryFactory;
import filtering.FilterPredicate;
import flows.FilterPublisher;
import flows.RoomFlow;
import app.purchase.LambdaWrapper;
import app.rx.function.ClickHandler;
import inject.Provider;
import logging.Timber;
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
import operators.ConcatFlow;
import operators.ObservableFilter;
import operators.ObservableLookup;
import operators.ObservableMap;
import pressure.Category;
import reactive.Flow;
import reactive.Observable;
import reactive.Scheduler;
import resolver.DependencyResolver;
import room.AppDatabase;
import room.RoomFlows;
import room.RoomSQLiteQuery;
import runtime.Intrinsics;
import schedulers.Schedulers;
import streams.Publisher;
import subjects.EventSubject;
import subjects.ValueSubject;
import tags.Tag;
import app.myheart.worker.MeasurementsInsertTask;
import util.CalendarHelper;
import app.internal.utils.CursorUtils;
import app.internal.utils.DBUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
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
   public final EventSubject pendingSubject;
   public final EventSubject changeSubject;
   public final ValueSubject selectedTagsSubject;
   public final ConcurrentHashMap measurementsCache;
   public final PreferenceListener fetchHelper;
   public Integer dataLimitDays;
   public List tagFilters;
   public boolean matchAllTags;

   public MeasurementQuery(SharedPreferences preferences,
                           MeasurementRangeDao measurementsDao,
                           UserManager usersRepository,
                           DaoHolder measurementsTagDao,
                           CategoryFlyweight categoryFlyweight,
                           DependencyResolver dataSources) {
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
      pendingSubject = new EventSubject();
      changeSubject = new EventSubject();
      selectedTagsSubject = new ValueSubject();
      measurementsCache = new ConcurrentHashMap();
      fetchHelper = new PreferenceListener(0, this);
   }

   // Flag bits 0x8 and 0x10 replace the range bounds with 0
   public static MeasurementCursor queryWithDefaults(MeasurementQuery instance, User currentUser, long start, long end, int flags) {
      List tags = instance.tagFilters;
      // Bit 0x8 replaces start and 0x10 replaces end with 0; with both set the bounds are equal
      // and the stored data limit is used instead of a range.
      boolean and = instance.matchAllTags;
      long _start = (flags & 0x8) != 0 ? 0L : start;
      long _end = (flags & 0x10) != 0 ? 0L : end;
      List selectedTags = (List) instance.selectedTagsSubject.getValue();
      if (selectedTags == null) {
         selectedTags = EmptyList.INSTANCE;
      }

      return instance.filterMeasurements(tags, and, currentUser, _start, _end, selectedTags);
   }

   public final Observable observeCurrentUser() {
      Observable users = usersRepository.observeCurrentUser();
      CurrentUserLambda f = new CurrentUserLambda(this, 0);
      return new ObservableFilter(users, new LambdaWrapper(f, 19), 1);
   }

   public final Flow observeUserUpdates() {
      Flow flow = usersRepository.observeUserUpdates();
      CurrentUserLambda f = new CurrentUserLambda(this, 1);
      return flow.map(new LambdaWrapper(f, 18));
   }

   // Reads the measurement's tags and inserts their links again
   public final void loadTagsForMeasurement(Measurement measurement) {
      // The tags are read from the measurement's existing links and written back in one
      // transaction, so a measurement without links writes nothing.
      long measurement_id = measurement.id;
      DaoHolder dao = this.measurementsTagDao;
      dao.getClass();
      RoomSQLiteQuery tagsQuery =
          RoomSQLiteQuery.acquire(
              1,
              "SELECT * FROM tags INNER JOIN tags_measurement ON tags._id=tags_measurement.tag_id WHERE tags_measurement.measurement_id=?");
      tagsQuery.bindLong(measurement_id, 1);
      AppDatabase database = dao.database;
      database.assertNotMainThread();
      Cursor cursor = DBUtil.query(database, tagsQuery);

      ArrayList tags;
      try {
         int idIndex = CursorUtils.getColumnIndexOrThrow(cursor, "_id");
         int nameIndex = CursorUtils.getColumnIndexOrThrow(cursor, "tag_name");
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

            tags.add(new Tag(title, id));
         }
      } finally {
         cursor.close();
         tagsQuery.release();
      }

      if (!tags.isEmpty()) {
         ArrayList links = new ArrayList();

         for (Tag tag : (ArrayList<Tag>) tags) {
            long tagId = tag.id;
            ValueTriple link = new ValueTriple();
            link.second = tagId;
            link.third = measurement.id;
            link.first = measurement.userId;
            links.add(link);
         }

         database.assertNotMainThread();
         database.beginTransaction();

         try {
            dao.tagDao.insertAll(links);
            database.setTransactionSuccessful();
         } finally {
            database.endTransaction();
         }
      }
   }

   @Override
   public final ObservableFilter observeMeasurementsInRange(long startTimestamp, long endTimestamp) {
      Observable users = usersRepository.observeCurrentUser();
      RangeQueryFunction f = new RangeQueryFunction(this, startTimestamp, endTimestamp, 0);
      LambdaWrapper wrapper = new LambdaWrapper(f, 14);
      return new ObservableFilter(users, wrapper, 1);
   }

   public final MeasurementCursor filterMeasurements(List measurementTags,
                                        boolean and,
                                        User currentUser,
                                        long startDate,
                                        long endDate,
                                        List filtersFromSettings) {
      ConcurrentHashMap cache = measurementsCache;
      MeasurementCursor result;
      // A non-empty measurementTags list selects the DataFilter path; null or empty selects the
      // quick filters from settings.
      if (measurementTags != null && !((Collection) measurementTags).isEmpty()) {
         Long userId = currentUser.id;
         Cursor cursor;
         // Equal bounds mean no explicit range was given, so the query falls back to the stored
         // data limit instead of an hour range; queryWithDefaults with flags 0x8 and 0x10 both set
         // passes 0 and 0 and lands here.
         if (startDate != endDate) {
            Intrinsics.checkNotNull(userId);
            cursor = measurementsDao.getRecordsInHourRange(userId, startDate, endDate);
            Intrinsics.checkNotNull(cursor);
         } else {
            // The data limit is read from preferences once and kept in dataLimitDays, so later
            // changes to KEY_DATA_LIMIT are not seen by this instance on this path.
            if (dataLimitDays == null) {
               dataLimitDays = preferences.getInt("KEY_DATA_LIMIT", 0);
            }

            Integer limitDays = dataLimitDays;
            Intrinsics.checkNotNull(limitDays);
            MeasurementRangeDao dao = measurementsDao;
            // A limit of 0 or less means no age cutoff and every non-pending measurement of the
            // user is returned.
            if (limitDays > 0) {
               long since = System.currentTimeMillis();
               TimeUnit unit = TimeUnit.MILLISECONDS;
               if (this.dataLimitDays == null) {
                  this.dataLimitDays = preferences.getInt("KEY_DATA_LIMIT", 0);
               }

               limitDays = dataLimitDays;
               Intrinsics.checkNotNull(limitDays);
               // The cutoff is now minus the limit in days, for example 7 days is 604800000 ms
               // before now; the query keeps rows whose hour is strictly later.
               since -= unit.convert((long) limitDays, TimeUnit.DAYS);
               Intrinsics.checkNotNull(userId);
               dao.getClass();
               RoomSQLiteQuery q =
                   RoomSQLiteQuery.acquire(
                       2, "SELECT * FROM measurements WHERE user_id=? AND hour>? AND pending= 0 ORDER BY hour DESC");
               q.bindLong(userId, 1);
               q.bindLong(since, 2);
               cursor = dao.database.query(q, (CancellationSignal) null);
               Intrinsics.checkNotNull(cursor);
            } else {
               Intrinsics.checkNotNull(userId);
               dao.getClass();
               RoomSQLiteQuery q =
                   RoomSQLiteQuery.acquire(
                       1, "SELECT * FROM measurements WHERE user_id=? AND pending= 0 ORDER BY hour DESC");
               q.bindLong(userId, 1);
               cursor = dao.database.query(q, (CancellationSignal) null);
               Intrinsics.checkNotNull(cursor);
            }
         }

         MeasurementCursor measurementCursor = new MeasurementCursor(cursor, cache);
         // This check cannot be true here, since the branch is entered only with a non-empty list.
         if (((Collection) measurementTags).isEmpty()) {
            return measurementCursor;
         }

         List positions = new ArrayList();
         if (measurementCursor.moveToFirst()) {
            do {
               Measurement measurement = measurementCursor.getMeasurement();
               User user = this.usersRepository.getCurrentUser();
               boolean include = false;

               for (DataFilter dataFilter : (List<DataFilter>) measurementTags) {
                  long date = measurement.date;
                  boolean matches = false;
                  check: {
                     // When both time toggles are on and the start time is later than the end, the
                     // window wraps past midnight, for example 22:00 to 06:00, and a measurement
                     // passes if it is after the start or before the end.
                     if (dataFilter.isTimeStartToggle && dataFilter.isTimeEndToggle && dataFilter.timeStart > dataFilter.timeEnd) {
                        // Time window spans midnight
                        Calendar sc = Calendar.getInstance();
                        sc.setTimeInMillis(measurement.date);
                        Calendar tsCal = Calendar.getInstance();
                        tsCal.setTimeInMillis(dataFilter.timeStart);
                        Calendar teCal = Calendar.getInstance();
                        teCal.setTimeInMillis(dataFilter.timeEnd);
                        // Calendar field 11 is HOUR_OF_DAY and 12 is MINUTE; seconds are ignored,
                        // so a measurement at exactly the start or end minute fails this wrapped
                        // check.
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
                        // so only time of day is compared against the measurement timestamp.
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

                     Calendar dateStartCal = CalendarHelper.getCalendar(measurement, dataFilter.dateStart);
                     if (dataFilter.isDateStartToggle && date < dateStartCal.getTimeInMillis()) {
                        break check;
                     }

                     Calendar dateEndCal = CalendarHelper.getCalendar(measurement, dataFilter.dateEnd);
                     if (dataFilter.isDateEndToggle && date > dateEndCal.getTimeInMillis()) {
                        break check;
                     }

                     // lastDaysCount days are counted as fixed 86400000 ms spans back from now,
                     // not calendar days.
                     if (dataFilter.isLastDaysCountToggle
                         && date < System.currentTimeMillis() - dataFilter.lastDaysCount * 86400000L) {
                        break check;
                     }

                     // The category is recomputed for each toggle that needs it; each call uses
                     // the current user read once per measurement.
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
                           Category category = (Category) iterator.next();
                           if (category != null
                               && measurement.getCategory(user, this, categoryFlyweight).getBpCategory().id == category.id) {
                              categoryFound = true;
                              break;
                           }
                        }

                        if (!categoryFound) {
                           break check;
                        }
                     }

                     if (dataFilter.isTagsFilteringToggle) {
                        // This blocks on a tag lookup per measurement, so the loop must run off
                        // the main thread.
                        List tags = (List) this.observeTags(measurement).blockingGet();
                        // A measurement without tags passes the tag check only when untagged ones
                        // are allowed; with tags, the tag list of the filter is then applied.
                        if (tags.size() == 0 && !dataFilter.isUntaggedToggle) {
                           break check;
                        }

                        if (tags.size() > 0) {
                           List tagsInFilter = dataFilter.tagIds;
                           if (tagsInFilter != null) {
                              boolean isAndFilter = dataFilter.isTagsAndFilter;
                              boolean tagMatch = false;

                              for (Tag inMeasurementTag : (List<Tag>) tagsInFilter) {
                                 boolean contains = tags.contains(inMeasurementTag);
                                 // In AND mode every filter tag must be on the measurement; in OR
                                 // mode one is enough. An empty filter tag list leaves tagMatch
                                 // false and rejects the measurement.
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

                  // With and set, every DataFilter must match; otherwise the first match includes
                  // the measurement. An empty filter list is returned earlier, so include is never
                  // left at its default for lack of filters.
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
                  // Only cursor positions are kept; FilteredCursor exposes those rows of the
                  // underlying cursor in the same hour-descending order.
                  positions.add(measurementCursor.getPosition());
               }
            } while (measurementCursor.moveToNext());
         }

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
         Timber.Forest.i("Applying quick filters: " + filtersFromSettings);
         Long userId = currentUser.id;
         Cursor cursor;
         if (startDate != endDate) {
            Intrinsics.checkNotNull(userId);
            cursor = ((MeasurementRangeDao) resolver.measurementsDao).getRecordsInHourRange(userId, startDate, endDate);
         } else {
            SharedPreferences settings = (SharedPreferences) resolver.preferences;
            int limitDays = settings.getInt("KEY_DATA_LIMIT", 0);
            MeasurementRangeDao dao = (MeasurementRangeDao) resolver.measurementsDao;
            if (limitDays > 0) {
               long since = System.currentTimeMillis()
                   - TimeUnit.MILLISECONDS.convert(settings.getInt("KEY_DATA_LIMIT", 0), TimeUnit.DAYS);
               Intrinsics.checkNotNull(userId);
               dao.getClass();
               RoomSQLiteQuery q =
                   RoomSQLiteQuery.acquire(
                       2, "SELECT * FROM measurements WHERE user_id=? AND hour>? AND pending= 0 ORDER BY hour DESC");
               q.bindLong(userId, 1);
               q.bindLong(since, 2);
               cursor = dao.database.query(q, (CancellationSignal) null);
            } else {
               Intrinsics.checkNotNull(userId);
               dao.getClass();
               RoomSQLiteQuery q =
                   RoomSQLiteQuery.acquire(
                       1, "SELECT * FROM measurements WHERE user_id=? AND pending= 0 ORDER BY hour DESC");
               q.bindLong(userId, 1);
               cursor = dao.database.query(q, (CancellationSignal) null);
            }
         }

         Intrinsics.checkNotNull(cursor);
         MeasurementCursor measurementCursor = new MeasurementCursor(cursor, cache);
         // No quick filters means the unfiltered cursor is returned as is.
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
                   RoomSQLiteQuery.acquire(
                       1,
                       "SELECT * FROM tags INNER JOIN tags_measurement ON tags._id=tags_measurement.tag_id WHERE tags_measurement.measurement_id=?");
               tagsQuery.bindLong(measurementId, 1);
               MeasurementsInsertTask task = new MeasurementsInsertTask(tagDao, 9, tagsQuery);
               ClickHandler handler = new ClickHandler(16, task);
               List tags = (List) new ObservableLookup(0, handler).blockingGet();
               Intrinsics.checkNotNull(tags);
               User user = ((CurrentUserSource) ((Provider) resolver.usersProvider).get()).getCurrentUser();
               Calendar calendar = Calendar.getInstance();
               calendar.setTimeInMillis(measurement.date);
               Iterable filters = (Iterable) filtersFromSettings;
               if (!(filters instanceof Collection) || !((Collection) filters).isEmpty()) {
                  // The first period filter that accepts the measurement decides with the other filter kinds
                  for (FilterItem filter : (Iterable<FilterItem>) filters) {
                     if (!(filter instanceof AllFilter)) {
                        if (filter instanceof LastDaysFilter) {
                           long period = TimeUnit.MILLISECONDS.convert(((LastDaysFilter) filter).days, TimeUnit.DAYS);
                           if (System.currentTimeMillis() - period > measurement.date) {
                              continue;
                           }
                        } else if (filter instanceof LastMonthsFilter) {
                           // A month is taken as 30 days, so 3 months cuts off 90 days before now.
                           long period = TimeUnit.MILLISECONDS.convert((long) 30 * ((LastMonthsFilter) filter).months,
                               TimeUnit.DAYS);
                           if (System.currentTimeMillis() - period > measurement.date) {
                              continue;
                           }
                        } else if (filter instanceof ThisMonthFilter) {
                           Calendar current = Calendar.getInstance();
                           // Calendar field 1 is YEAR and 2 is MONTH; both must equal the current
                           // ones.
                           if (current.get(1) != calendar.get(1) || current.get(2) != calendar.get(2)) {
                              continue;
                           }
                        } else {
                           if (!(filter instanceof DateRangeFilter)) {
                              continue;
                           }

                           DateRangeFilter rangeFilter = (DateRangeFilter) filter;
                           Date from = rangeFilter.from;
                           if (from != null) {
                              Date to = rangeFilter.to;
                              // Both ends are exclusive, and a range missing either end accepts
                              // every date.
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
                           // The end hour is exclusive, so a filter from 6 to 12 accepts 06:00
                           // through 11:59; a window that wraps past midnight matches nothing.
                           if (hour >= timeFilter.startHour && hour < timeFilter.endHour) {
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
                           Object queryFactory = ((Provider) resolver.queryFactoryProvider).get();
                           Intrinsics.checkNotNullExpressionValue(queryFactory, "get(...)");
                           Object flyweight = ((Provider) resolver.categoryFlyweightProvider).get();
                           Intrinsics.checkNotNullExpressionValue(flyweight, "get(...)");
                           // Several category filters are combined with OR; the same goes for the
                           // time and tag filters below.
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

                     if (timeMatches && categoryMatches && tagMatches) {
                        positions.add(measurementCursor.getPosition());
                     }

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

   public final Flow observeMeasurement(long measurementId) {
      MeasurementRangeDao dao = measurementsDao;
      dao.getClass();
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM measurements WHERE _id = ?");
      query.bindLong(measurementId, 1);
      String[] tables = {"measurements"};
      ObserveTask task = new ObserveTask(dao, query, 2);
      return RoomFlows.createFlow(dao.database, tables, task);
   }

   public final RoomFlow observeFilteredMeasurements(
      User user, long startTimestamp, long endTimestamp) {

      Scheduler io = Schedulers.IO;
      // Each change event re-runs the query on the IO scheduler, combined with the latest tag
      // filter state and selected tags.
      Flow trigger = changeSubject.emitOn(io).bufferSize(5);
      List tags = this.tagFilters;
      Boolean and = this.matchAllTags;
      FilterPredicate filterState = new FilterPredicate(tags, and);
      // The current filters are emitted first so combineLatest gets a value before any change
      // event arrives; tagFilters and matchAllTags are captured once, when this method is called.
      Publisher[] filterSources = {new FilterPublisher(filterState), trigger};
      ConcatFlow filteredSource = new ConcatFlow(1, filterSources);
      RoomFlow selectedTags = this.selectedTagsSubject.bufferSize(5).observeOn(io);
      EmptyList emptyTags = EmptyList.INSTANCE;
      // An empty list is emitted first so results appear before any tag is selected.
      Publisher[] tagSources = {new FilterPublisher(emptyTags), selectedTags};
      return Flow.combineLatest(filteredSource, new ConcatFlow(1, tagSources),
              new RangeMeasurementsCallable(this, user, startTimestamp, endTimestamp))
              .subscribeOn(io)
              .observeOn(io);
   }

   public final ObservableLookup observeTags(Measurement measurement) {
      Intrinsics.checkNotNullParameter(measurement, "measurement");
      long measurementId = measurement.id;
      DaoHolder dao = measurementsTagDao;
      dao.getClass();
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT * FROM tags INNER JOIN tags_measurement ON tags._id=tags_measurement.tag_id WHERE tags_measurement.measurement_id=?");
      query.bindLong(measurementId, 1);
      MeasurementsInsertTask f = new MeasurementsInsertTask(dao, 9, query);
      ClickHandler handler = new ClickHandler(16, f);
      return new ObservableLookup(0, handler);
   }

   public final void addTags(Measurement measurement, List tags) {
      // Each tag gets its own transaction, so a failure part way keeps the links already inserted.
      if (tags != null && !tags.isEmpty()) {
         Iterator iterator = ((Iterable) tags).iterator();

         while (iterator.hasNext()) {
            Tag tag = (Tag) iterator.next();
            long tagId = tag.id;
            ValueTriple element = new ValueTriple();
            element.third = measurement.id;
            element.first = measurement.userId;
            element.second = tagId;
            DaoHolder dao = this.measurementsTagDao;
            AppDatabase database = dao.database;
            database.assertNotMainThread();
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

   public final ObservableMap addTagsAsync(
      Measurement measurement, List tags) {
      Intrinsics.checkNotNullParameter(measurement, "measurement");
      Intrinsics.checkNotNullParameter(tags, "tags");
      TaskRunner runner = new TaskRunner(measurement, this, tags, 0);
      return new ObservableMap(runner, 1);
   }
}
