package app.filter

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.component.UserDataController
import app.measurement.AllFilter
import app.measurement.BpCategoryFilter
import app.measurement.DateRangeFilter
import app.measurement.FilterItem
import app.measurement.LastDaysFilter
import app.measurement.LastMonthsFilter
import app.measurement.TagFilter
import app.measurement.ThisMonthFilter
import app.measurement.TimeOfDayFilter
import kotlinx.coroutines.flow.MutableStateFlow
import app.dispatch.TaggedDispatcher
import kotlinx.coroutines.launch

/**
 * The filter sheet's state (ProviderFactory case 2): the chosen date range, the label selections
 * of the period chips (categoryFilters) and of every other chip (tagFilters), and the filter
 * list FilterFragmentLoader builds from them and hands to the records' query; the dispatcher holds
 * the plan (AnalyticsModule) and the remote config that bound how many filters a free user checks.
 */
class FilterViewModel(@JvmField val repository: UserDataController, @JvmField val context: Context, @JvmField val dispatcher: TaggedDispatcher) : ViewModel() {

    /** Selections the sheet starts from and goes back to: the "all" chip checked. */
    @JvmField val defaultFilters: Map<String, Boolean> = mapOf(AllFilter(true).label to true)

    /**
     * Null means no date range is chosen.
     */
    @JvmField val dateRange = MutableStateFlow<DateRange?>(null)
    /**
     * Starts from the same map that resetFilters restores.
     */
    @JvmField val categoryFilters = MutableStateFlow(defaultFilters)
    @JvmField val tagFilters = MutableStateFlow<Map<String, Boolean>>(emptyMap())

    /** False once the checked filters go past what the plan allows. */
    @JvmField val flow = MutableStateFlow(true)

    /**
     * Starts as the rebuild kind with an empty list.
     */
    @JvmField val _filterState = MutableStateFlow<FilterState>(OnValueChangedListener(emptyList()))

    init {
        // Runs until the view model is cleared, when viewModelScope cancels it.
        viewModelScope.launch { FilterFragmentLoader(repository, this@FilterViewModel)() }
    }

    fun resetFilters() {
        dateRange.value = null
        // This is the same map instance as the starting value, and a StateFlow does not emit a
        // value equal to its current one.
        categoryFilters.value = defaultFilters
        tagFilters.value = emptyMap()
    }

    /**
     * Same effect as resetFilters.
     */
    fun reset() = resetFilters()

    companion object {
        /** The filters with the selections of [selections] (label to checked) put in. */
        @JvmStatic
        fun mergeFilters(viewModel: FilterViewModel, filters: List<*>, selections: Map<*, *>): ArrayList<FilterItem> {
            val merged = ArrayList<FilterItem>(filters.size)
            // Keeps the order and size of filters, and a label missing from selections leaves its
            // filter unchanged. Example: the all label mapped to false turns AllFilter(true) into
            // AllFilter(false).
            for (filter in filters) {
                // Throws ClassCastException if an element is not a FilterItem.
                filter as FilterItem
                // Throws if a label maps to a value that is not a Boolean.
                val checked = selections[filter.label] as Boolean?
                merged.add(if (checked == null) filter else when (filter) {
                    is TagFilter -> TagFilter(filter.tag, checked)
                    is AllFilter -> AllFilter(checked)
                    is LastDaysFilter -> LastDaysFilter(filter.daysCount, checked)
                    is LastMonthsFilter -> LastMonthsFilter(filter.monthsCount, checked)
                    is ThisMonthFilter -> ThisMonthFilter(checked)
                    is DateRangeFilter -> DateRangeFilter(filter.startDate, filter.endDate, checked)
                    is TimeOfDayFilter -> TimeOfDayFilter(filter.hourStart, filter.hourEnd, filter.title, checked)
                    is BpCategoryFilter -> BpCategoryFilter(filter.category, checked)
                    else -> filter
                })
            }
            return merged
        }
    }
}
