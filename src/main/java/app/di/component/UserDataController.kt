package app.di.component

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import app.category.CategoryFlyweight
import app.internal.utils.ThemeColors
import app.measurement.Measurement
import app.measurement.User
import app.measurement.query.FilterRepository
import app.measurement.query.MeasurementQuery
import app.measurement.query.TagRepositoryImpl
import app.measurement.query.UserManager
import app.measurement.query.UserRepositoryImpl
import app.reminder.ReminderScheduler
import listener.MigrationUtils
import app.view.TagRepository
import java.util.Calendar

class UserDataController(

    context: o.c_2,
    private val remindersRepository: UserRepositoryImpl,
    private val filtersRepository: FilterRepository,
    private val measurementsRepository: MeasurementQuery,
    private val categoryFlyweight: CategoryFlyweight,
    private val tagsRepository: TagRepositoryImpl,
    private val usersRepository: UserManager

) : TagRepository, RangeQueryFactory, ReminderScheduler {

    private val context: Context = context

    /**
     * Consecutive emissions with the same user id are dropped, so the log only fires when the user
     * really changes.
     */
    init {
        // Reacts only when the current user actually changes
        xb.z_2(xb.w_2(getCurrentUserAsync()).t(Kb.f_2.b), tb.b_2.d) { previous: User, current: User ->
            previous.id == current.id
        }.q({ user: User ->

            oe.c_2.a.f("Still signed in and got user: ${user.id}. Continue")

        }, tb.b_2.e, tb.b_2.c)
    }

    // TAGS

    override fun observeTag(tagId: Long) = tagsRepository.observeTag(tagId)

    // MEASUREMENTS

    override fun queryBetween(startDate: Long, endDate: Long) = run {
        Calendar.getInstance().setTimeInMillis(startDate)
        Calendar.getInstance().setTimeInMillis(endDate)

        measurementsRepository.queryBetween(startDate, endDate)
    }

    // REMINDERS

    override fun schedule(
        userId: Long, time: Long, type: Int, description: String, repeatInWeeks: Boolean
    ) =
        remindersRepository.schedule(
            userId, time, type, description, true
        )

    // FILTERS

    fun applyFilters(

        fromFilterIds: List<String>, matchAllTags: Boolean

    ): Bb.d_2<Boolean> {

        // Choosing filters clears the selected tags. An empty list leaves the current tag
        // selection as it is.
        if (fromFilterIds.isNotEmpty()) {
            measurementsRepository.selectedTags.e(emptyList())
            nb.q_2.e(true)
        }
        // The fields are set before the change is emitted, so listeners reading the repository see
        // the new values.
        measurementsRepository.filterIds = fromFilterIds
        measurementsRepository.matchAllTags = matchAllTags
        measurementsRepository.filterChanges.e(v1.b_2(fromFilterIds, matchAllTags))

        return nb.q_2.e(true)
    }

    fun setCurrentUser(user: User) {

        // Cached data is cleared before the new user is stored, so nothing left from the previous
        // user carries into the new session.
        resetData()
        usersRepository.setCurrentUser(user)
    }

    /**
     * The current user must have an id. A user whose id is null makes this throw before any tag
     * lookup.
     */
    fun findTagByName(tag: String) = getCurrentUser().let { currentUser ->

        tagsRepository.findOrInsertTag(tag, currentUser.id!!)
    }

    fun getCurrentUser(): User = usersRepository.getCurrentUser()

    fun getCurrentUserAsync() = usersRepository.getCurrentUserAsync()

    fun saveMeasurement(

        measurement: Measurement

    ) = measurementsRepository.saveMeasurement(measurement)

    fun loadData(context: Context) {

        oe.c_2.a.f("Start loading data")

        // The loaded user is only logged here, and errors are logged rather than rethrown, so a
        // failed load does not stop the listener registration below.
        usersRepository.deserializeUser().i(Kb.f_2.c).f(Kb.f_2.c).g(vb.b_2(

            { user: User ->
                oe.c_2.a.f("Successful load of the user: ${user.id}. Continue with getData..")

            }, 1,
            { error: Throwable -> oe.c_2.a.f(error.toString()) }))

        with(measurementsRepository) {

            preferences.registerOnSharedPreferenceChangeListener(fetchHelper)
        }
    }

    fun resetData() {
        // Any failure while logging is swallowed, so the clearing below always runs.
        try {
            val am =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val pid = Process.myPid()
            // Only the app's main process, whose name equals the package name, logs the caller of
            // this reset; other processes skip it.
            for (proc in am.runningAppProcesses) if (proc.pid == pid && (proc.processName == this.context.packageName)) {
                val traces = Thread.currentThread().stackTrace

                // The size check keeps short stacks from throwing before index 3 is read.
                if ((3 < traces.size)) {

                    val intermediateName = traces[3]
                    ThemeColors.logEvent("Q9.c:${intermediateName.methodName}")
                }
            }
        } catch (ignored: Exception) {
        }

        categoryFlyweight.clear()

        MigrationUtils.fireAndForget({ },
            measurementsRepository.guaranteeDataIntegrity().i(Kb.f_2.c).f(Kb.f_2.c))
    }

    fun createReminderForUser(user: User, reminderName: String, startTime: Long, endTime: Long) {

        // The filter's start and end dates are both the same current instant; only the reminder
        // times come from the arguments.
        val nowMillies = System.currentTimeMillis()
        MigrationUtils.fireAndForget({ }, filtersRepository.createInsertCommand(
            user = user,
            name = reminderName,
            startDatetime = nowMillies,
            endDatetime = nowMillies,
            timeFilter = false,
            trackTime = false,
            startReminderTime = startTime,
            endReminderTime = endTime,
            hasStartReminder = true,
            hasEndReminder = true
        ).i(Kb.f_2.c).f(Kb.f_2.c))
    }

}
