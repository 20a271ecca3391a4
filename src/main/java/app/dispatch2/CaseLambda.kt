package app.dispatch2

import app.filter.DateRange
import app.filter.FilterFragment
import java.util.Calendar
import java.util.TimeZone
import kotlin.jvm.internal.Lambda

/**
 * Single-argument function whose behaviour is selected by [caseId]; [captured] is the object
 * the selected case works on.
 */
class CaseLambda(val caseId: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            11 -> {
                val selection = arg as androidx.core.util.Pair<Long?, Long?>
                // If the selection has no start or no end, the filter's date range is left
                // unchanged.
                val startMillis = selection.first ?: return Unit
                val endMillis = selection.second ?: return Unit
                // Both ends are read in UTC, so the day arithmetic matches the raw millisecond
                // values of the selection.
                val startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                startCalendar.timeInMillis = startMillis
                val endCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                endCalendar.timeInMillis = endMillis
                // Fields 6 and 14 are Calendar.DAY_OF_YEAR and Calendar.MILLISECOND. Adding one
                // day and subtracting one millisecond makes the end inclusive. For example, an end
                // of 00:00:00.000 UTC becomes 23:59:59.999 UTC of that same day.
                endCalendar.add(6, 1)
                endCalendar.add(14, -1)
                val viewModel = (captured as FilterFragment).viewModel
                val startDate = startCalendar.time
                val endDate = endCalendar.time
                val range = DateRange(startDate, endDate)
                val dateRange = viewModel.dateRange
                dateRange.value = range
                return Unit
            }
            // cut: the other cases wait in CaseLambda.waits.kt (app types missing) and CaseLambda.library.kt (library internals)
            else -> return null
        }
    }
}
