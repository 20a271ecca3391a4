package app.dispatch2

import android.content.Context
import android.speech.SpeechRecognizer
import android.view.Choreographer
import categorypicker.RemindersFragment
import categorypicker.UsersManagerFragment
import app.chart.ChartData
import app.databinding.ImageToggleBinding
import app.databinding.VerticalDataBindingBase
import app.filter.DateRange
import app.filter.FilterFragment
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
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Lambda

/**
 * Single-argument function whose behaviour is selected by [caseId]; [captured] is the object
 * the selected case works on.
 */
class CaseLambda(val caseId: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        when (caseId) {
            // This label stands in for a collection that contains itself, which keeps toString
            // from recursing forever.
            0 -> return if (arg === captured as AbstractCollection<*>) "(this Collection)" else arg.toString()
            1 -> {
                val entry = arg as Map.Entry<*, *>
                val map = captured as AbstractMap<*, *>
                val builder = StringBuilder()
                val key = entry.key
                // A key or value that is the map itself is printed as "(this Map)" so a
                // self-containing map does not recurse while printing.
                val keyPart = builder.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                return keyPart.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            2 -> {
                arg as Throwable?
                Q.B_2.K.removeFrameCallback(captured as Choreographer.FrameCallback)
                return Unit
            }
            3 -> {
                val cause = arg as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed")
                cancellation.initCause(cause)
                val recomposer = captured as Q.t0_2
                // The job check, the cancellation and the state change all happen under one lock,
                // so the recomposer state cannot change in between.
                synchronized(recomposer.b) {
                    val job = recomposer.c
                    if (job != null) {
                        val state = recomposer.r
                        // With a running job, the state moves to ShuttingDown, the job is
                        // cancelled, and the completion handler finishes the shutdown. Without a
                        // job, the cancellation is stored and the state goes straight to ShutDown.
                        state.m(null, Q.n0_2.ShuttingDown)
                        job.a(cancellation)
                        recomposer.o = null
                        job.i(Q.O_2(recomposer, 1, cause))
                    } else {
                        recomposer.d = cancellation
                        val state = recomposer.r
                        state.m(null, Q.n0_2.ShutDown)
                    }
                }
                return Unit
            }
            4 -> {
                (captured as Q.u_2).z(arg)
                return Unit
            }
            5 -> {
                arg as IOException
                val cache = captured as Qd.g_2
                // Any IOException reaching this case sets cache.T and is not rethrown.
                cache.T = true
                return Unit
            }
            6 -> {
                (captured as rd.f_2).add(arg!!)
                return Unit
            }
            7 -> {
                val module = arg as sc.y_2
                val arrayType = module.s().q(captured as pc.j_2)
                return arrayType
            }
            8 -> {
                arg as sc.y_2
                return captured as id.v_2
            }
            9 -> {
                val value = arg as V0.b_2?
                (captured as B0.F_2).U(value)
                return Unit
            }
            10 -> {
                val observer = captured as a0.v_2
                // Nothing is recorded once observer.c is set.
                if (!observer.c) {
                    synchronized(observer.h as S.d_2) {
                        val scope = (observer.j as a0.u_2?)!!
                        val current = scope.b!!
                        val token = scope.d
                        var map = scope.c
                        // The map is created once per scope and registered with scope.f before it
                        // is used, so later calls reuse the same map.
                        if (map == null) {
                            map = x.v_2()
                            scope.c = map
                            scope.f.j(current, map)
                        }
                        scope.c(arg, token, current, map)
                    }
                }
                return Unit
            }
            11 -> {
                val selection = arg as v1.b_2
                // If the selection has no start or no end, the filter's date range is left
                // unchanged.
                val startMillis = selection.a as Long? ?: return Unit
                val endMillis = selection.b as Long? ?: return Unit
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
                val viewModel = (captured as FilterFragment).viewModel()
                val startDate = startCalendar.time
                val endDate = endCalendar.time
                val range = DateRange(startDate, endDate)
                val dateRange = viewModel.dateRange
                dateRange.m(null, range)
                return Unit
            }
            12 -> {
                val reminders = arg as List<Reminder>
                val fragment = captured as RemindersFragment
                // The adapter is cleared and refilled from the new list. The view is refreshed
                // once at the end rather than once per item.
                fragment.adapter().clear()
                val iterator = reminders.iterator()
                while (iterator.hasNext()) {
                    val reminder = iterator.next()
                    fragment.adapter().add(reminder)
                    val activity = fragment.p()
                    // The helper is refreshed for each reminder with the fragment's current
                    // activity, which may be null.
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
                val user = fragment.userDataController.currentUser()
                val activity = fragment.p()
                // The action bar title becomes the current user's name only when an activity is
                // attached and it has an action bar.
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
                val binding = fragment.plotBinding
                (binding.graph as Graph).plotter.setLabelExtra(label)
                return Unit
            }
            15 -> {
                val fqName = arg as Rc.c_2
                val resolver = captured as rc.r_2
                val fragment = resolver.d(fqName)
                if (fragment != null) {
                    val components = resolver.d
                        ?: throw UninitializedPropertyAccessException("lateinit property components has not been initialized")
                    fragment.r1(components)
                    return fragment
                }
                return null
            }
            16 -> {
                val key = arg as ed.f_2
                val deserializer = captured as ed.g_2
                val components = deserializer.a
                // Each registered provider is asked first, and the first non-null result wins
                // before any deserialization is attempted.
                val iterator = components.j.iterator()
                while (iterator.hasNext()) {
                    val found = (iterator.next() as uc.c_2).a(key.a)
                    if (found != null) {
                        return found
                    }
                }
                val classId = key.a
                // Class ids in ed.g_2.c are never deserialized here and always give null.
                if (!ed.g_2.c.contains(classId)) {
                    var classData = key.b
                    // Class data comes from the key when present and is otherwise looked up. If
                    // neither has it, the result is null.
                    if (classData == null) {
                        classData = components.d.f(classId)
                        if (classData == null) {
                            return null
                        }
                    }
                    val outerClassId = classId.f()
                    val names = classData.a
                    val proto = classData.b
                    val versionInfo = classData.c
                    // A top-level class takes its context from the first package fragment that
                    // either is not an fd.c_2 or declares the class's short name. If no fragment
                    // qualifies, the result is null.
                    val parentContext = if (outerClassId == null) {
                        val packageFqName = classId.g()
                        val fragments = ListHelper.packageFragments(components.f, packageFqName).iterator()
                        var match: sc.D_2? = null
                        while (fragments.hasNext()) {
                            val fragment = fragments.next() as sc.D_2
                            if (fragment is fd.c_2) {
                                val shortName = classId.i()
                                if ((fragment.G0() as gd.o_2).m().contains(shortName)) {
                                    match = fragment
                                    break
                                }
                            } else {
                                match = fragment
                                break
                            }
                        }
                        val packageFragment = match ?: return null
                        val typeTable = proto.n0
                        val types = Oc.g_2(typeTable)
                        val requirements = proto.p0
                        val requirementTable = if (app.internal.utils.K.size == 0) Oc.h_2.a else Oc.h_2()
                        deserializer.a.a(packageFragment, names, types, requirementTable, versionInfo, null)
                    } else {
                        // A nested class needs an outer class that resolves and lists this short
                        // name. Otherwise the result is null.
                        val outerClass = deserializer.a(outerClassId, null) as? gd.h_2 ?: return null
                        val shortName = classId.i()
                        if (!outerClass.k().m().contains(shortName)) {
                            return null
                        }
                        outerClass.U
                    }
                    return gd.h_2(parentContext, proto, names, versionInfo, classData.d)
                }
                return null
            }
            17 -> {
                arg as Rc.b_2
                return (captured as fd.c_2).Q ?: sc.O_2.a
            }
            18 -> {
                val node = arg as f0.c_2
                val action: B0.u0_2
                // When node.q.V is false, the node's subtree is skipped. Otherwise the child chain
                // is visited first, and X and W are cleared afterward.
                if (!node.q.V) {
                    action = B0.u0_2.SkipSubtreeAndContinueTraversal
                } else {
                    val child = node.X
                    action = B0.u0_2.ContinueTraversal
                    if (child != null) {
                        val target = captured as Xa.j_2
                        // The child is visited with a new visitor on the same target. The rest of
                        // the subtree is walked only when that visit returns ContinueTraversal.
                        val visitor = CaseLambda(18, target)
                        if (visitor.invoke(child) == action) {
                            B0.f_2.u(child, visitor)
                        }
                    }
                    node.X = null
                    node.W = null
                }
                return action
            }
            19 -> {
                // Builds the section headers of the measurement list; at most 200 rows are scanned.
                val cursor = arg as MeasurementCursor
                val data = MeasurementsData()
                data.cursor = cursor
                val context = (captured as MeasurementsViewModel).context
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
                // An empty cursor gives an empty header list, and data is still returned with the
                // cursor attached.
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
                    // Inside this do-while, continue jumps to the loop condition, so the cursor
                    // still advances and the 200-row limit still applies.
                    do {
                        count++
                        val measurement = cursor.currentMeasurement()
                        // The bounds of today are rebuilt on every row because the clock can pass
                        // midnight during the scan.
                        if (!hasToday) {
                            val timestamp = measurement.timestamp
                            val dayStart = Calendar.getInstance()
                            DateAndPathUtils.setStartOfDay(dayStart)
                            val dayEnd = Calendar.getInstance()
                            DateAndPathUtils.setEndOfDay(dayEnd)
                            if (DateAndPathUtils.isBetween(timestamp, dayStart, dayEnd)) {
                                val header = HeaderItem(todayTitle)
                                header.id = -1L
                                header.position = cursor.position + headers.size
                                headers.add(header)
                                hasToday = true
                                continue
                            }
                        }
                        // Each header sets every earlier section's flag as well. After a later
                        // section appears, no earlier section's header can be added below it, even
                        // if rows are out of order.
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
                            // Week sections skip rows that isInLastMonth accepts, so those rows
                            // fall through to the last-month header instead.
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
                                val previousMonthStart = Calendar.getInstance()
                                previousMonthStart.add(Calendar.MONTH, -1)
                                previousMonthStart.set(Calendar.DAY_OF_MONTH, previousMonthStart.getMinimum(Calendar.DAY_OF_MONTH))
                                DateAndPathUtils.setStartOfDay(previousMonthStart)
                                val entryTime = Calendar.getInstance()
                                entryTime.timeInMillis = timestamp
                                if (entryTime.before(previousMonthStart)) {
                                    val header = HeaderItem(olderTitle)
                                    header.id = -10L
                                    header.position = cursor.position + headers.size
                                    headers.add(header)
                                    // The "older" header is always the last one, so the scan stops
                                    // here instead of reading up to 200 rows.
                                    break
                                }
                            }
                        }
                    } while (cursor.moveToNext() && count < 200)
                }
                data.headers = headers
                return data
            }
            20 -> {
                val error = arg as Throwable?
                val futureHolder = captured as h3.m
                // A null error means normal completion, and the future must already be done.
                // Cancellation is passed on with cancel(true). Any other error is unwrapped one
                // level, and the error itself is used when it has no cause.
                if (error == null) {
                    require(futureHolder.q.isDone)
                } else if (error is CancellationException) {
                    futureHolder.q.cancel(true)
                } else {
                    val future = futureHolder.q
                    val cause = error.cause
                    future.k(cause ?: error)
                }
                return Unit
            }
            21 -> {
                // Any completion, including a normal one, is logged as an error and stops the
                // recognizer.
                arg as Throwable?
                oe.c_2.a.c("Unknown Speech timer error")
                (captured as SpeechRecognizer).stopListening()
                return Unit
            }
            22 -> {
                val list = arg as List<TagItem>?
                val fragment = captured as TagsInputFragment
                val binding = fragment.binding
                // This throws when the list is null.
                binding.tagsPicker.setItems(list!!)
                val dataFragment = fragment.g0 as DataFragment
                val selected = list.filter { it.selected }
                val categories = ArrayList<Category>(selected.size)
                val iterator = selected.iterator()
                while (iterator.hasNext()) {
                    val tag = iterator.next()
                    categories.add(Category(tag.name, tag.id))
                }
                // The toggle is checked exactly when at least one tag is selected. The input state
                // receives one category per selected tag, in list order.
                val toggle = dataFragment.toggles[2131231039] as ImageToggleBinding?
                toggle?.setChecked(!categories.isEmpty())
                dataFragment.inputState().categories = categories
                return Unit
            }
            23 -> {
                val list = arg as List<TagItem>?
                val view = (captured as VerticalDataBindingBase).tagsPicker
                view.setItems(list!!)
                return Unit
            }
            24 -> {
                val supertypes = arg as id.e_2
                val typeConstructor = captured as id.g_2
                typeConstructor.d()
                var types: Collection<Any?> = supertypes.a
                // When no supertypes were computed, the default type is used if there is one, and
                // otherwise an empty list.
                if (types.isEmpty()) {
                    val defaultType = typeConstructor.c()
                    val defaults = if (defaultType != null) listOf(defaultType) else null
                    types = defaults ?: emptyList()
                }
                // An existing List is passed on as is, and any other collection is copied into
                // one.
                val list = types as? List<Any?> ?: types.toList()
                supertypes.b = typeConstructor.g(list)
                return Unit
            }
            25 -> {
                val refiner = arg as jd.f_2
                return (captured as id.u_2).d(refiner).b()
            }
            26 -> {
                val erasureKey = arg as app.attributes.O_2
                val typeParameter = erasureKey.a
                val eraser = captured as p8.l
                val attributes = erasureKey.b
                val visited = attributes.e
                val result: id.v_2
                // A type parameter already in the visited set is not expanded again. This stops
                // recursion through bounds that refer back to it.
                if (visited != null && visited.contains(typeParameter.b())) {
                    result = eraser.q(attributes)
                } else {
                    val defaultType = typeParameter.p()
                    val set = LinkedHashSet<sc.T_2>()
                    TypeCollector.collectTypeParameters(defaultType, defaultType, set, visited)
                    val substitutions = set.associate { parameter ->
                        val projection = if (visited != null && visited.contains(parameter)) {
                            app.attributes.Z_2.l(parameter, attributes)
                        } else {
                            // The visited set passed to the nested erasure always includes
                            // typeParameter, so a cycle back to it ends at the check above.
                            val visitedSet = attributes.e
                            val erasedType = eraser.r(
                                parameter,
                                Gc.a_2.a(attributes, null, false, if (visitedSet != null) visitedSet + typeParameter else setOf(typeParameter), null, 47)
                            )
                            app.internal.utils.K as mb.c_2
                            mb.c_2.i(parameter, attributes, eraser, erasedType)
                        }
                        parameter.M() to projection
                    }
                    val substitutor = app.attributes.W_2.e(app.attributes.M_2(substitutions, false))
                    val upperBounds = typeParameter.getUpperBounds()
                    val erasedBounds = eraser.A(substitutor, upperBounds, attributes)
                    // When bounds remain after substitution, exactly one is expected and returned.
                    // An empty result falls back to eraser.q.
                    if (!erasedBounds.q.isEmpty()) {
                        eraser.L as id.d_2
                        require(erasedBounds.q.R == 1) { "Should only be one computed upper bound if no need to intersect all bounds" }
                        result = erasedBounds.single() as id.v_2
                    } else {
                        result = eraser.q(attributes)
                    }
                }
                return result
            }
            27 -> {
                val scope = arg as app.graphics.H_2
                val modifier = captured as j0.K
                scope.b(modifier.W)
                scope.c(modifier.X)
                scope.a(modifier.Y)
                // Each property is copied only when it differs, and each copy sets its own bit in
                // scope.q. Only properties that actually changed are flagged.
                modifier.Z.let { value ->
                    if (scope.N != value) {
                        scope.q = scope.q or 8
                        scope.N = value
                    }
                }
                modifier.a0.let { value ->
                    if (scope.O != value) {
                        scope.q = scope.q or 16
                        scope.O = value
                    }
                }
                modifier.b0.let { value ->
                    if (scope.P != value) {
                        scope.q = scope.q or 32
                        scope.P = value
                    }
                }
                modifier.c0.let { value ->
                    if (scope.S != value) {
                        scope.q = scope.q or 256
                        scope.S = value
                    }
                }
                modifier.d0.let { value ->
                    if (scope.T != value) {
                        scope.q = scope.q or 512
                        scope.T = value
                    }
                }
                modifier.e0.let { value ->
                    if (scope.U != value) {
                        scope.q = scope.q or 1024
                        scope.U = value
                    }
                }
                modifier.f0.let { value ->
                    if (scope.V != value) {
                        scope.q = scope.q or 2048
                        scope.V = value
                    }
                }
                scope.e(modifier.g0)
                modifier.h0.let { value ->
                    if (scope.X != value) {
                        scope.q = scope.q or 8192
                        scope.X = value
                    }
                }
                modifier.i0.let { value ->
                    if (scope.Y != value) {
                        scope.q = scope.q or 16384
                        scope.Y = value
                    }
                }
                // Values of these types are compared with j0.r_2.c and app.graphics.F_2.n rather
                // than with !=.
                modifier.j0_3.let { value ->
                    if (!j0.r_2.c(scope.Q, value)) {
                        scope.q = scope.q or 64
                        scope.Q = value
                    }
                }
                modifier.k0.let { value ->
                    if (!j0.r_2.c(scope.R, value)) {
                        scope.q = scope.q or 128
                        scope.R = value
                    }
                }
                modifier.l0.let { value ->
                    if (!app.graphics.F_2.n(scope.Z, value)) {
                        scope.q = scope.q or 32768
                        scope.Z = value
                    }
                }
                return Unit
            }
            28 -> {
                val cursor = arg as MeasurementCursor
                val holder = captured as StyledHolder
                // use closes the cursor when this block returns or throws.
                return cursor.use {
                    val valueMap = GraphDataHelper.buildValueMap(
                        (holder.userData as UserDataController).currentUser(),
                        holder.userData as UserDataController,
                        holder.settings as ChartSettings,
                        cursor
                    )
                    val averages = ObservableMap(MultiTaskCallable(11, valueMap), 1).compute() as List<Any?>
                    // Groups with no values are dropped before hourly series are built, so no
                    // empty series is created.
                    val groups = GraphDataHelper.groupByHour(cursor)
                    val nonEmptyGroups = ArrayList<Any?>()
                    val iterator = groups.iterator()
                    while (iterator.hasNext()) {
                        val group = iterator.next()
                        val values = group as List<*>?
                        if (!values!!.isEmpty()) {
                            nonEmptyGroups.add(group)
                        }
                    }
                    val series = ArrayList<Any?>(nonEmptyGroups.size)
                    for (group in nonEmptyGroups) {
                        series.add(HourlySeries(holder, group as List<*>, 0))
                    }
                    val entries = GraphDataHelper.buildEntries(cursor)
                    // An empty part is mapped to null, and listOfNotNull leaves it out. The result
                    // keeps the order entries, averages, hourly, and can be empty.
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
                arg as String
                // The counter value before the increment is returned, so the first call yields the
                // counter's starting value. A non-String arg throws.
                return ((captured as CounterHolder).counter as AtomicInteger).getAndIncrement()
            }
        }
    }
}
