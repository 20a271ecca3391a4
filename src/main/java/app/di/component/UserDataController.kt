/*
 * Fronts the measurement, tag, filter, reminder and user repositories, mostly by handing each call
 * straight to one of them. Construction subscribes to the current-user stream on the io scheduler
 * and passes each newly current user to DispatchLambda together with this controller. Switching
 * users goes through resetData first, which clears the category cache and starts an integrity pass
 * before the user manager receives the new user. Background work is fire-and-forget: each
 * subscription logs its errors through Timber and discards its result.
 */
package app.di.component

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.measurement.Measurement
import app.measurement.User
import app.measurement.query.FilterInsertTask
import app.measurement.query.FilterRepository
import app.measurement.query.MeasurementQuery
import app.measurement.query.TagRepositoryImpl
import app.measurement.query.UserManager
import app.measurement.query.UserRepositoryImpl
import app.reminder.ReminderScheduler
import app.util2.DispatchLambda
import app.view.TagRepository
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber
import java.util.Calendar

/**
 * Each implemented interface is served by one repository: tags by tagsRepository, date ranges by
 * measurementsRepository and scheduling by remindersRepository.
 */
class UserDataController(

    context: Context,
    private val remindersRepository: UserRepositoryImpl,
    private val filtersRepository: FilterRepository,
    private val measurementsRepository: MeasurementQuery,
    private val categoryFlyweight: CategoryFlyweight,
    private val tagsRepository: TagRepositoryImpl,
    private val usersRepository: UserManager

) : TagRepository, RangeQueryFactory, ReminderScheduler {

    /**
     * Kept as a field because resetData needs it for the activity service and the package name.
     */
    val context: Context = context
    // Set before the init below subscribes: its first-run seeding reads them on another thread.
    @JvmField val tags = tagsRepository
    @JvmField val filters = filtersRepository

    /**
     * Users are compared only by id and only against the previous emission. A changed copy of the
     * same user is skipped, but switching A, B, then A again runs the dispatch for A a second
     * time.
     */
    init {
        // Reacts only when the current user actually changes
        Observable.fromPublisher(getCurrentUserAsync()).subscribeOn(Schedulers.io()).distinctUntilChanged { previous: User, current: User ->
            previous.id == current.id
        }.subscribe({ user: User ->

            Timber.i("Still signed in and got user: ${user.id}. Continue")
            // A user met for the first time gets the default tags, reminders and filter (once per user).
            DispatchLambda(this, 4, context).invoke(user)

        }, { error: Throwable -> Timber.e(error) })
    }

    // TAGS

    override fun observeTag(tagId: Long) = tagsRepository.observeTag(tagId)

    // MEASUREMENTS

    override fun queryBetween(startDate: Long, endDate: Long) = run {
        Calendar.getInstance().setTimeInMillis(startDate)
        Calendar.getInstance().setTimeInMillis(endDate)

        // Both bounds reach the repository unchanged.
        measurementsRepository.queryBetween(startDate, endDate)
    }

    // REMINDERS

    override fun schedule(
        userId: Long, time: Long, type: Int, description: String, repeatInWeeks: Boolean
    ) =
        remindersRepository.schedule(
            userId, time, type, description, repeatInWeeks
        )

    // FILTERS

    fun applyFilters(

        fromFilterIds: List<String>, matchAllTags: Boolean

    ): Single<Boolean> {

        // A non-empty list first clears the selected tags by emitting an empty list. The filter
        // state below is set on every call.
        if (fromFilterIds.isNotEmpty()) {
            measurementsRepository.selectedTagsSubject.onNext(emptyList<Any>())
            Single.just(true)
        }
        // Both fields are written before changeSubject emits, so observers that read them on
        // emission see the new values.
        measurementsRepository.tagFilters = fromFilterIds
        measurementsRepository.matchAllTags = matchAllTags
        measurementsRepository.changeSubject.onNext(Pair(fromFilterIds, matchAllTags))

        // The result is always true.
        return Single.just(true)
    }

    fun setCurrentUser(user: User) {

        // The reset runs before the new user is set. Its integrity pass runs asynchronously and
        // may still be working when the switch completes.
        resetData()
        usersRepository.setCurrentUser(user)
    }

    fun findTagByName(tag: String) = getCurrentUser().let { currentUser ->

        tagsRepository.findOrInsertTag(tag, currentUser.id!!)
    }

    fun getCurrentUser(): User = usersRepository.getCurrentUser()

    fun getCurrentUser2(): User = getCurrentUser()

    // Names the callers read for the repositories this controller holds.
    val measurements get() = measurementsRepository
    /**
     * These names all return one of the same three instances. For example, measurements,
     * repository and measurementQuery are the same object.
     */
    val repository get() = measurementsRepository
    val measurementQuery get() = measurementsRepository
    val userRepository get() = remindersRepository
    val reminders get() = remindersRepository
    val userManager get() = usersRepository
    val tagRepository get() = tagsRepository
    val categories get() = categoryFlyweight

    fun users() = usersRepository.queryAllUsers()

    fun initialize(context: Context) = loadData(context)

    /**
     * Has the same effect as resetData.
     */
    fun reload() = resetData()

    fun getCurrentUserAsync() = usersRepository.getCurrentUserAsync()

    fun saveMeasurement(

        measurement: Measurement

    ) = measurementsRepository.observeTags(measurement)

    fun loadData(context: Context) {

        Timber.i("Start loading data")

        // The loaded user is only logged here, and a failure is logged at info level.
        usersRepository.deserializeUser().subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation()).subscribe(

            { user: User ->
                Timber.i("Successful load of the user: ${user.id}. Continue with getData..")

            },
            { error: Throwable -> Timber.i(error.toString()) })

        with(measurementsRepository) {

            // From now on fetchHelper is notified of changes to these preferences.
            preferences.registerOnSharedPreferenceChangeListener(fetchHelper)
        }
    }

    fun resetData() {
        try {
            val am =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val pid = Process.myPid()
            // The breadcrumb is written only when the running process's name equals the package
            // name.
            for (proc in am.runningAppProcesses) if (proc.pid == pid && (proc.processName == this.context.packageName)) {
                val traces = Thread.currentThread().stackTrace

                // On Android the first frames of the trace belong to the stack-trace call itself,
                // so index 3 is expected to be resetData's caller. The size check guards shorter
                // traces.
                if ((3 < traces.size)) {

                    val intermediateName = traces[3]
                    FirebaseCrashlytics.getInstance().log("Q9.c:${intermediateName.methodName}")
                }
            }
        } catch (ignored: Exception) {
        }

        categoryFlyweight.clear()

        measurementsRepository.guaranteeDataIntegrity().subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
            .subscribe({ }, { error: Throwable -> Timber.e(error) })
    }

    fun createReminderForUser(user: User, reminderName: String, startTime: Long, endTime: Long) {

        // Read once, so both timestamp arguments below are identical.
        val nowMillies = System.currentTimeMillis()
        // The row is inserted through the filter repository on the computation scheduler. The
        // start and end times pass through as given.
        Single.fromCallable(FilterInsertTask(
            filtersRepository,
            user,
            reminderName,
            nowMillies,
            nowMillies,
            false,
            false,
            startTime,
            endTime,
            true,
            true,
            0, false, false, false, false, false, false, false, false,
            ArrayList<Any>(), ArrayList<Any>()
        )).subscribeOn(Schedulers.computation()).observeOn(Schedulers.computation())
            .subscribe({ }, { error: Throwable -> Timber.e(error) })
    }

}
