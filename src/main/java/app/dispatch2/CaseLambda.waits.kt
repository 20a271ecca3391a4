/*
 * Holds the app-side cases of the same caseId dispatch. They refill the reminder and user lists,
 * set a graph label, group measurements under dated section headers and stop speech recognition on
 * a timer error. They also feed tag pickers, assemble chart items from a measurement cursor and,
 * for any other id, hand out counter values. Each case casts arg and captured before acting. Case
 * 19 walks its cursor forward from the first row, while case 28 closes its cursor through use when
 * it finishes.
 */
package app.dispatch2

// Left out of the build (excluded-sources.txt): the app's cases cut from CaseLambda, verbatim from the first commit, with
// the imports they need: 12 (reminders list), 13 (users list), 14 (graph label), 19 (measurement list headers), 21 (speech
// timer error), 22 and 23 (tag lists of the input forms), 28 (graph data), else (a counter). Restore each in CaseLambda.kt when its
// types compile.

import android.content.Context
import android.speech.SpeechRecognizer
import android.view.Choreographer
import categorypicker.RemindersFragment
import categorypicker.UsersManagerFragment
import app.chart.ChartData
import app.databinding.ImageToggleBinding
import app.databinding.VerticalDataBindingBase
import app.fit.StyledHolder
import app.input.DataFragment
import app.input.TagsInputFragment
import app.internal.utils.DateAndPathUtils
import app.internal.utils.GraphDataHelper
import app.internal.utils.ListHelper
import app.internal.utils.TypeCollector
import app.di.component.MeasurementCursor
import app.measurement.User
import app.di.component.UserDataController
import app.measurements.ui.MeasurementsData
import app.measurements.ui.MeasurementsViewModel
import app.plot.GraphFragment
import app.recycler.HeaderItem
import app.reminder.Reminder
import app.rx.ObservableMap
import app.settings.ChartSettings
import app.stats.HourlySeries
import app.tags.TagItem
import app.tasks2.MultiTaskCallable
import app.ui.cards.ArrayListItem
import app.ui.cards.ListItem
import app.ui.cards.ListItemKind
import app.ui.cards.TitledListItem
import app.util.CounterHolder
import app.view.Category
import com.ralbelix.extras.ui.plot.graph.Graph
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger

class CaseLambda(val caseId: Int, val captured: Any?) {
    /**
     * Cases 12, 13, 14, 21, 22 and 23 return Unit after acting on the captured object. Cases 19
     * and 28 return built data, and every other id returns a counter value.
     */
    fun invoke(arg: Any?): Any? {
        when (caseId) {
            12 -> {
                val reminders = arg as List<Reminder>
                val fragment = captured as RemindersFragment
                // The adapter is cleared, refilled in list order and notified once after the loop
                // rather than once per item.
                fragment.adapter().clear()
                val iterator = reminders.iterator()
                while (iterator.hasNext()) {
                    val reminder = iterator.next()
                    fragment.adapter().add(reminder)
                    // p() is read again for each reminder and passed with it to
                    // reminderHelper.refresh.
                    val activity = fragment.p()
                    fragment.reminderHelper.refresh(activity, reminder)
                }
                fragment.adapter().notifyDataSetChanged()
                return Unit
            }
            13 -> {
                val users = arg as List<User>
                val fragment = captured as UsersManagerFragment
                fragment.adapter().clear()
                val it = users.iterator()
                while (it.hasNext()) {
                    val user = it.next()
                    fragment.adapter().add(user)
                }
                // The current user comes from userDataController, not from the list just shown.
                val user = fragment.userDataController.currentUser()
                val activity = fragment.p()
                // When p() or L() is null, nothing beyond the list is changed, and a p() result
                // that is not a k.h_2 fails at the cast.
                if (activity != null) {
                    val compatActivity = activity as k.h_2
                    val actionBar = compatActivity.L()
                    if (actionBar != null) {
                        actionBar.u(user.name)
                    }
                }
                return Unit
            }
            14 -> {
                val label = arg as String?
                val fragment = captured as GraphFragment
                // A null label is passed on unchanged to setLabelExtra.
                val binding = fragment.plotBinding
                (binding.graph as Graph).plotter.setLabelExtra(label)
                return Unit
            }
            19 -> {
                // Builds the section headers of the measurement list; at most 200 rows are scanned.
                val cursor = arg as MeasurementCursor
                val data = MeasurementsData()
                data.cursor = cursor
                val context = (captured as MeasurementsViewModel).context
                // Each title is a string resource read once per call, before the cursor is walked.
                val todayTitle = context.getString(2131952517)
                val yesterdayTitle = context.getString(2131952559)
                val thisWeekTitle = context.getString(2131952477)
                val lastWeekTitle = context.getString(2131951988)
                val twoWeeksAgoTitle = context.getString(2131952526)
                val threeWeeksAgoTitle = context.getString(2131952478)
                val fourWeeksAgoTitle = context.getString(2131951909)
                val fiveWeeksAgoTitle = context.getString(2131951906)
                val lastMonthTitle = context.getString(2131951987)
                val olderTitle = context.getString(2131952219)
                val headers = ArrayList<HeaderItem>()
                // An empty cursor gives an empty header list.
                if (cursor.moveToFirst()) {
                    var count = 0
                    var hasToday = false
                    var hasYesterday = false
                    var hasThisWeek = false
                    var hasLastWeek = false
                    var hasTwoWeeksAgo = false
                    var hasThreeWeeksAgo = false
                    var hasFourWeeksAgo = false
                    var hasFiveWeeksAgo = false
                    var hasLastMonth = false
                    // A found bucket sets its own flag and those of all nearer buckets, so headers
                    // appear in order and each at most once. A row falling into a bucket already
                    // passed adds nothing.
                    do {
                        // count caps the walk at 200 rows, and it includes rows that add a header.
                        count++
                        val measurement = cursor.currentMeasurement()
                        if (!hasToday) {
                            val timestamp = measurement.timestamp
                            val dayStart = Calendar.getInstance()
                            DateAndPathUtils.setStartOfDay(dayStart)
                            val dayEnd = Calendar.getInstance()
                            DateAndPathUtils.setEndOfDay(dayEnd)
                            if (DateAndPathUtils.isBetween(timestamp, dayStart, dayEnd)) {
                                val header = HeaderItem(todayTitle)
                                header.id = -1L
                                // A header's position is the row's cursor position plus the number
                                // of headers placed before it. With a today header at 0, a
                                // yesterday row at cursor position 3 gets header position 4.
                                header.position = cursor.position + headers.size
                                headers.add(header)
                                hasToday = true
                                // A continue in a do-while still runs the loop condition, so the
                                // cursor advances and the 200-row limit still applies.
                                continue
                            }
                        }
                        // Yesterday is checked before the week buckets. Setting hasToday along
                        // with it keeps a later row from adding a today header.
                        if (!hasYesterday && DateAndPathUtils.isYesterday(measurement.timestamp)) {
                            val header = HeaderItem(yesterdayTitle)
                            header.id = -2L
                            header.position = cursor.position + headers.size
                            headers.add(header)
                            hasToday = true
                            hasYesterday = true
                        } else {
                            if (!hasThisWeek) {
                                val timestamp = measurement.timestamp
                                val dayStart = Calendar.getInstance()
                                DateAndPathUtils.setStartOfDay(dayStart)
                                val dayEnd = Calendar.getInstance()
                                DateAndPathUtils.setEndOfDay(dayEnd)
                                // The this-week bucket excludes rows that are today or yesterday,
                                // so those two keep their own headers.
                                if (!DateAndPathUtils.isBetween(timestamp, dayStart, dayEnd) && !DateAndPathUtils.isYesterday(measurement.timestamp) && DateAndPathUtils.isInWeek(measurement.timestamp, 0)) {
                                    val header = HeaderItem(thisWeekTitle)
                                    header.id = -3L
                                    header.position = cursor.position + headers.size
                                    headers.add(header)
                                    hasToday = true
                                    hasYesterday = true
                                    hasThisWeek = true
                                    continue
                                }
                            }
                            // The buckets from last week to five weeks ago skip any row that
                            // isInLastMonth accepts, and those rows go to the last-month header
                            // instead.
                            if (!hasLastWeek && !DateAndPathUtils.isYesterday(measurement.timestamp) && !DateAndPathUtils.isInLastMonth(measurement.timestamp) && DateAndPathUtils.isInWeek(measurement.timestamp, -1)) {
                                val header = HeaderItem(lastWeekTitle)
                                header.id = -4L
                                header.position = cursor.position + headers.size
                                headers.add(header)
                                hasToday = true
                                hasYesterday = true
                                hasThisWeek = true
                                hasLastWeek = true
                            } else if (!hasTwoWeeksAgo && !DateAndPathUtils.isInLastMonth(measurement.timestamp) && DateAndPathUtils.isInWeek(measurement.timestamp, -2)) {
                                val header = HeaderItem(twoWeeksAgoTitle)
                                header.id = -5L
                                header.position = cursor.position + headers.size
                                headers.add(header)
                                hasToday = true
                                hasYesterday = true
                                hasThisWeek = true
                                hasLastWeek = true
                                hasTwoWeeksAgo = true
                            } else if (!hasThreeWeeksAgo && !DateAndPathUtils.isInLastMonth(measurement.timestamp) && DateAndPathUtils.isInWeek(measurement.timestamp, -3)) {
                                val header = HeaderItem(threeWeeksAgoTitle)
                                header.id = -6L
                                header.position = cursor.position + headers.size
                                headers.add(header)
                                hasToday = true
                                hasYesterday = true
                                hasThisWeek = true
                                hasLastWeek = true
                                hasTwoWeeksAgo = true
                                hasThreeWeeksAgo = true
                            } else if (!hasFourWeeksAgo && !DateAndPathUtils.isInLastMonth(measurement.timestamp) && DateAndPathUtils.isInWeek(measurement.timestamp, -4)) {
                                val header = HeaderItem(fourWeeksAgoTitle)
                                header.id = -7L
                                header.position = cursor.position + headers.size
                                headers.add(header)
                                hasToday = true
                                hasYesterday = true
                                hasThisWeek = true
                                hasLastWeek = true
                                hasTwoWeeksAgo = true
                                hasThreeWeeksAgo = true
                                hasFourWeeksAgo = true
                            } else if (!hasFiveWeeksAgo && !DateAndPathUtils.isInLastMonth(measurement.timestamp) && DateAndPathUtils.isInWeek(measurement.timestamp, -5)) {
                                val header = HeaderItem(fiveWeeksAgoTitle)
                                header.id = -8L
                                header.position = cursor.position + headers.size
                                headers.add(header)
                                hasToday = true
                                hasYesterday = true
                                hasThisWeek = true
                                hasLastWeek = true
                                hasTwoWeeksAgo = true
                                hasThreeWeeksAgo = true
                                hasFourWeeksAgo = true
                                hasFiveWeeksAgo = true
                            } else if (!hasLastMonth && DateAndPathUtils.isInLastMonth(measurement.timestamp)) {
                                val header = HeaderItem(lastMonthTitle)
                                header.id = -9L
                                header.position = cursor.position + headers.size
                                headers.add(header)
                                hasToday = true
                                hasYesterday = true
                                hasThisWeek = true
                                hasLastWeek = true
                                hasTwoWeeksAgo = true
                                hasThreeWeeksAgo = true
                                hasFourWeeksAgo = true
                                hasFiveWeeksAgo = true
                                hasLastMonth = true
                            } else {
                                val timestamp = measurement.timestamp
                                // The cutoff is midnight on the first day of the previous month,
                                // and rows earlier than that get the older header.
                                val previousMonthStart = Calendar.getInstance()
                                previousMonthStart.add(Calendar.MONTH, -1)
                                previousMonthStart.set(Calendar.DAY_OF_MONTH, previousMonthStart.getMinimum(Calendar.DAY_OF_MONTH))
                                DateAndPathUtils.setStartOfDay(previousMonthStart)
                                val entryTime = Calendar.getInstance()
                                entryTime.timeInMillis = timestamp
                                if (entryTime.before(previousMonthStart)) {
                                    val header = HeaderItem(olderTitle)
                                    // Header ids run from -1 for today to -10 for older, with one
                                    // fixed negative id per bucket.
                                    header.id = -10L
                                    header.position = cursor.position + headers.size
                                    headers.add(header)
                                    // No more rows are read after the older header, so it is
                                    // always the last header.
                                    break
                                }
                            }
                        }
                    } while (cursor.moveToNext() && count < 200)
                }
                // The result holds the cursor and the headers, and the cursor is left open
                // wherever the walk stopped.
                data.headers = headers
                return data
            }
            21 -> {
                // The error is only type-checked. A fixed message is passed to oe.c_2.a.c, and
                // then listening is stopped.
                arg as Throwable?
                oe.c_2.a.c("Unknown Speech timer error")
                (captured as SpeechRecognizer).stopListening()
                return Unit
            }
            22 -> {
                val list = arg as List<TagItem>?
                val fragment = captured as TagsInputFragment
                val binding = fragment.binding
                // A null list throws at !! before anything is changed.
                binding.tagsPicker.setItems(list!!)
                val dataFragment = fragment.g0 as DataFragment
                // Only selected tags become categories, each built from the tag's name and id, in
                // list order.
                val selected = list.filter { it.selected }
                val categories = ArrayList<Category>(selected.size)
                val iterator = selected.iterator()
                while (iterator.hasNext()) {
                    val tag = iterator.next()
                    categories.add(Category(tag.name, tag.id))
                }
                // The toggle is looked up by a resource id and may be absent. When present, it is
                // checked exactly when at least one tag is selected.
                val toggle = dataFragment.toggles[2131231039] as ImageToggleBinding?
                toggle?.setChecked(!categories.isEmpty())
                // The input state's categories are replaced, not merged.
                dataFragment.inputState().categories = categories
                return Unit
            }
            23 -> {
                val list = arg as List<TagItem>?
                val view = (captured as VerticalDataBindingBase).tagsPicker
                // A null list throws at !!.
                view.setItems(list!!)
                return Unit
            }
            28 -> {
                val cursor = arg as MeasurementCursor
                val holder = captured as StyledHolder
                // use closes the cursor when the block ends, even if it throws, so the cursor
                // cannot be read after this case returns.
                return cursor.use {
                    val valueMap = GraphDataHelper.buildValueMap(
                        (holder.userData as UserDataController).currentUser(),
                        holder.userData as UserDataController,
                        holder.settings as ChartSettings,
                        cursor
                    )
                    // Averages come from compute() on an ObservableMap built over the value map,
                    // and the result is cast to a list.
                    val averages = ObservableMap(MultiTaskCallable(11, valueMap), 1).compute() as List<Any?>
                    val groups = GraphDataHelper.groupByHour(cursor)
                    val nonEmptyGroups = ArrayList<Any?>()
                    val iterator = groups.iterator()
                    while (iterator.hasNext()) {
                        val group = iterator.next()
                        // Each hour group must be non-null, and empty groups are dropped before
                        // any series is made.
                        val values = group as List<*>?
                        if (!values!!.isEmpty()) {
                            nonEmptyGroups.add(group)
                        }
                    }
                    val series = ArrayList<Any?>(nonEmptyGroups.size)
                    for (group in nonEmptyGroups) {
                        // Each remaining group becomes one HourlySeries, built with the holder and
                        // 0.
                        series.add(HourlySeries(holder, group as List<*>, 0))
                    }
                    val entries = GraphDataHelper.buildEntries(cursor)
                    // Empty parts become null and are removed by listOfNotNull. The result
                    // therefore has zero to three items, in the order entries, averages, hourly.
                    val entriesItem = if (entries.isEmpty()) null else ArrayListItem(entries)
                    val averagesItem = if (averages.isEmpty()) null else ListItem(averages)
                    val first = series.firstOrNull() as ChartData?
                    val size = first?.values?.size ?: 0
                    val hourItem: TitledListItem?
                    if (size > 2) {
                        val title = (holder.context as Context).getString(2131951949)
                        val kind = ListItemKind.HOUR_AVERAGE
                        hourItem = TitledListItem(title, series, kind)
                    } else {
                        hourItem = null
                    }
                    listOfNotNull(entriesItem, averagesItem, hourItem)
                }
            }
            else -> {
                // arg must be a non-null String or the cast throws, and its value is not used.
                arg as String
                // Returns the counter value from before the increment, so successive calls
                // starting at 0 give 0, 1, 2.
                return ((captured as CounterHolder).counter as AtomicInteger).getAndIncrement()
            }
        }
    }
}
