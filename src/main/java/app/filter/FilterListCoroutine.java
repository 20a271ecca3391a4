/*
 * Builds the full list of filter options from four inputs: the tag list, two saved maps and an
 * optional date range, with the continuation passed last. invoke copies these into a fresh
 * instance whose invokeSuspend runs straight through without suspending. The options are tag
 * filters, then fixed date and time-of-day filters, then one BpCategoryFilter for each category
 * from the user data controller. Two mergeFilters passes apply the two maps, and the result is
 * wrapped in one of two types depending on whether the option count matches the current state.
 */
package app.filter;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

import com.ralbelix.myheart.statistics.Category;
import app.di.component.UserDataController;
import app.measurement.AllFilter;
import app.measurement.LastDaysFilter;
import app.measurement.ThisMonthFilter;
import app.measurement.LastMonthsFilter;
import app.measurement.DateRangeFilter;
import app.measurement.TimeOfDayFilter;
import app.measurement.TagFilter;
import app.measurement.BpCategoryFilter;
import app.measurement.FilterItem;
import app.view.TagRepository;

public final class FilterListCoroutine extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
  /**
   * Set by invoke on each new instance; items must be non-null when the body runs because it goes
   * through checkNotNull.
   */
  public List items;
  public Map categoryMap;
  public Map dateMap;
  /**
   * May be null, in which case the date-range filter gets null start and end dates.
   */
  public DateRange dateRange;
  public final FilterViewModel repository;

  public final UserDataController userDataController;

  public FilterListCoroutine(UserDataController userDataController, Continuation continuation, FilterViewModel viewModel) {
    super(5, continuation);
    this.repository = viewModel;
    this.userDataController = userDataController;
  }

  @Override
  public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5) {
    var list = (List) obj;
    Map map = (Map) obj2;
    Map map2 = (Map) obj3;
    DateRange dateRange = (DateRange) obj4;
    var d = (Continuation) obj5;
    var repository = this.repository;
    FilterListCoroutine coroutine = new FilterListCoroutine(this.userDataController, d, repository);
    coroutine.items = (List) list;
    coroutine.categoryMap = (Map) map;
    coroutine.dateMap = (Map) map2;
    coroutine.dateRange = dateRange;
    return coroutine.invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    var suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);
    var list = items;
    Map map = categoryMap;
    Map map2 = dateMap;
    DateRange dateRange = this.dateRange;
    Intrinsics.checkNotNull(list);
    Iterable iterable = (Iterable) list;
    // Presized to the tag count; collectionSizeOrDefault falls back to 10 only when the iterable
    // is not a Collection.
    var arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    // Each element is cast to app.view.Category, which differs from the statistics Category used
    // for BpCategoryFilter below.
    for (app.view.Category tagEntity : (Iterable<app.view.Category>) iterable) {
      arrayList.add(new TagFilter(tagEntity, false));
    }
    AllFilter allFilter = new AllFilter(false);
    LastDaysFilter lastDaysFilter = new LastDaysFilter(7, false);
    LastDaysFilter lastDaysFilter2 = new LastDaysFilter(28, false);
    LastDaysFilter lastDaysFilter3 = new LastDaysFilter(30, false);
    LastDaysFilter lastDaysFilter4 = new LastDaysFilter(90, false);
    ThisMonthFilter thisMonthFilter = new ThisMonthFilter(false);
    LastMonthsFilter lastMonthsFilter = new LastMonthsFilter(1, false);
    LastMonthsFilter lastMonthsFilter2 = new LastMonthsFilter(12, false);
    Date dateRangeStart = dateRange != null ? dateRange.start : null;
    Date dateRangeEnd = dateRange != null ? dateRange.end : null;
    var dateRangeFilterEntity = new DateRangeFilter(dateRangeStart, dateRangeEnd, false);
    FilterViewModel viewModel = this.repository;
    String string = viewModel.context.getString(2131952131);
    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
    // The four time-of-day filters have bounds 6-12, 12-18, 18-24 and 24-6, so the last one runs
    // from a higher bound to a lower one.
    TimeOfDayFilter timeOfDayFilterEntity = new TimeOfDayFilter(6, 12, string, false);
    Context context = viewModel.context;
    String string2 = context.getString(2131951664);
    Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
    TimeOfDayFilter timeOfDayFilterEntity2 = new TimeOfDayFilter(12, 18, string2, false);
    String string3 = context.getString(2131951886);
    Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
    TimeOfDayFilter timeOfDayFilterEntity3 = new TimeOfDayFilter(18, 24, string3, false);
    String string4 = context.getString(2131952199);
    Intrinsics.checkNotNullExpressionValue(string4, "getString(...)");
    // The final order is the tags, then the thirteen fixed filters in array order, then the
    // categories.
    List plus = CollectionsKt.plus(arrayList, (Iterable) CollectionsKt.listOf(new FilterItem[]{
            allFilter,
            lastDaysFilter,
            lastDaysFilter2,
            lastDaysFilter3,
            lastDaysFilter4,
            thisMonthFilter,
            lastMonthsFilter,
            lastMonthsFilter2,
            dateRangeFilterEntity,
            timeOfDayFilterEntity,
            timeOfDayFilterEntity2,
            timeOfDayFilterEntity3,
            new TimeOfDayFilter(24, 6, string4, false),
    }));
    Iterable all = this.userDataController.getCategories().categories().getAllCategories();
    Intrinsics.checkNotNullExpressionValue(all, "getAllCategories(...)");
    var arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(all, 10));
    Iterator it2 = all.iterator();
    while (it2.hasNext()) {
      arrayList2.add(new BpCategoryFilter((Category) it2.next(), false));
    }
    // The inner pass merges with categoryMap and the outer pass with dateMap, taking the inner
    // result as its input.
    ArrayList mergeFilters = FilterViewModel.mergeFilters(viewModel, FilterViewModel.mergeFilters(viewModel, CollectionsKt.plus(plus, arrayList2), map), map2);
    // The filter count decides which state type is emitted
    if (((FilterState) viewModel._filterState.getValue()).getFilters().size() == mergeFilters.size()) {
      // For example, 3 tags and 4 categories give 3 + 13 + 4 = 20 options; if the merged list and
      // the current state both hold 20, this type is returned, otherwise OnValueChangedListener.
      return new GeneratedComponentHolder(mergeFilters);
    }
    return new OnValueChangedListener(mergeFilters);
  }

}
