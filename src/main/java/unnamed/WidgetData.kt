/*
 * Holds the widget worker's data types and the reads behind them.
 * MeasurementsRepository.getAverages runs a raw Room aggregate over the current user's readings in
 * an hour range. ThresholdsLoader derives per-pressure bounds from the chosen category standard.
 * TrendThresholds.evaluate compares a current mean with a previous one against such a bound, and
 * TrendLevel.from turns the sign of a change into a level. WidgetState is the record kept as JSON
 * for the widget to read.
 */
package unnamed

import android.database.Cursor
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.db.dao.MeasurementRangeDao
import app.measurement.User
import app.measurement.query.MeasurementQuery
import app.measurement.query.UserManager
import com.google.gson.Gson
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import android.content.Context
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import timber.log.Timber

// The widget worker's data: read through the app's Room data layer (MeasurementQuery, UserManager).

typealias JsonConverter = Gson

object Logs {
    @JvmField
    val tree = LogTree()
}

class LogTree {
    fun debug(message: String) = Timber.d(message)
    fun warn(message: String) = Timber.w(message)
    fun error(e: Throwable, message: String) = Timber.e(e, message)
    fun warnFailure(e: Throwable, message: String) = Timber.w(e, message)
}

/**
 * Acquires a pooled Room query, which whoever gets it must release after use, as getAverages does.
 */
object SqlQuery {
    @JvmStatic
    fun create(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}

class UsersRepository(private val users: UserManager) {
    fun currentUser(): User? = users.currentUser()
}

class MeasurementAverages(val count: Int, val systolic: Float, val diastolic: Float)

class MeasurementsRepository(private val measurements: MeasurementQuery) {
    class Dao(val database: RoomDatabase, private val range: MeasurementRangeDao) {
        fun readingsBetween(userId: Long, from: Long, to: Long): Cursor = range.getRecordsInHourRange(userId, from, to)
    }

    /**
     * A new Dao wrapper is built on each read, and measurementsDao supplies both the database and
     * the hour-range reads.
     */
    val dao: Dao get() = Dao(measurements.measurementsDao.database, measurements.measurementsDao)

    /** Count and mean pressures of the current user's readings from `from` (inclusive) to `to` (exclusive). */
    fun getAverages(from: Long, to: Long): Future<MeasurementAverages> {
        // No current user gives an already completed result of count 0 and zero means, and no
        // query is run.
        val userId = measurements.usersRepository.currentUser()?.id ?: return CompletableFuture.completedFuture(MeasurementAverages(0, 0f, 0f))
        // Placeholders are bound 1-based as user id, from, to. hour<? keeps the range half-open,
        // so a reading at exactly `to` is left out.
        val query = SqlQuery.create(3, "SELECT COUNT(*), AVG(systolic), AVG(diastolic) FROM measurements WHERE user_id=? AND hour>=? AND hour<?")
        query.bindLong(1, userId)
        query.bindLong(2, from)
        query.bindLong(3, to)
        // The query runs on the calling thread, so the returned future is already complete.
        val cursor = dao.database.query(query)
        try {
            // An aggregate without GROUP BY always yields exactly one row.
            cursor.moveToFirst()
            return CompletableFuture.completedFuture(MeasurementAverages(cursor.getInt(0), cursor.getFloat(1), cursor.getFloat(2)))
        } finally {
            // Runs on success and on failure alike, closing the cursor before the query goes back
            // to Room's pool.
            cursor.close()
            query.release()
        }
    }
}

class LatestMeasurement(
    val systolic: Int,
    val diastolic: Int,
    val pulse: Int?,
    val timestamp: Long,
    val categoryName: String,
    val categoryColor: Int,
)

class Reading(val systolic: Int, val diastolic: Int, val pulse: Int?, val timestamp: Long)

class CategoryShare(val percentage: Float, val color: Int, val readingCount: Int, val categoryName: String)

enum class TrendDirection { Decreasing, Stable, Increasing }

/** How a 30-day mean moved against the previous 30 days: beyond the threshold down or up, or within it. */
enum class TrendLevel {
    Lower, Same, Higher;

    companion object {
        /**
         * Only the sign counts: -3 gives Lower, 0 gives Same and 2 gives Higher.
         */
        @JvmStatic
        fun from(change: Int) = if (change < 0) Lower else if (change > 0) Higher else Same
    }
}

class TrendBounds(val systolic: Float, val diastolic: Float)

object ThresholdsLoader {
    /** Half the narrowest category of the chosen standard, per pressure: a smaller move counts as no change. */
    @JvmStatic
    fun load(categoryFlyweight: CategoryFlyweight, context: Context): TrendBounds {
        val categories = categoryFlyweight.getBPStandard(context).allCategories
        // minOf needs at least one category. For example, spans of 20 and 10 give 10, so the bound
        // is 5.
        val sys = categories.minOf { it.maxSystolic - it.minSystolic }
        val dia = categories.minOf { it.maxDiastolic - it.minDiastolic }
        // Float division keeps odd spans exact: a span of 15 gives 7.5.
        return TrendBounds(sys / 2f, dia / 2f)
    }
}

/**
 * evaluate compares strictly. With previous 120 and bound 5, current 128 gives 1 because 8 > 5.
 * Current 125 gives 0, since a move of exactly the bound counts as no change.
 */
object TrendThresholds {
    @JvmField
    val keys = listOf("systolic", "diastolic")

    /** -1, 0 or 1: the current mean below, within or above the previous one by the bound. */
    @JvmStatic
    fun evaluate(current: Float, previous: Float, bound: Float): Int =
        if (current - previous > bound) 1 else if (previous - current > bound) -1 else 0
}

/** What the widget shows; stored as JSON under "widget_data" in the "bp_widget_data" preferences. */
data class WidgetState(
    val systolicAvg: Int,
    val diastolicAvg: Int,
    val deltaSystolic: Float = 0f,
    val deltaDiastolic: Float = 0f,
    val systolicTrend: TrendLevel = TrendLevel.Same,
    val diastolicTrend: TrendLevel = TrendLevel.Same,
    val measurementCount: Int,
    val categoryName: String,
    val categoryColor: Int,
    val trendDirection: TrendDirection = TrendDirection.Stable,
    val lastUpdatedMs: Long,
    val lastSystolic: Int,
    val lastDiastolic: Int,
    val lastPulse: Int?,
    val lastTimestamp: Long,
    val lastCategoryName: String,
    val lastCategoryColor: Int,
    val categoryDistribution: List<CategoryShare>? = null,
    val avgSysVariability: Float? = null,
    val avgDiaVariability: Float? = null,
    val highestBpTimeResId: Int? = null,
)
