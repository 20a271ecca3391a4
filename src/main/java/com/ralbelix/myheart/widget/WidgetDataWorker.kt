/*
 * Builds a blood-pressure summary for the current user and stores it as JSON in shared
 * preferences, then asks the widgets to redraw from it. doWork averages the last 30 days and the
 * 30 days before, loads the newest measurement, and picks an empty, partial or full state by how
 * many measurements fall in the current window. buildState adds deltas, trend levels, the category
 * mix, variability and the peak time of day, using readings it queries itself. Every category
 * comes from the classifier supplied by categoryFlyweight. The two helpers handle their own errors
 * and fall back to null or an empty list, while any other exception makes the whole run fail.
 */
package com.ralbelix.myheart.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.ralbelix.myheart.R
import unnamed.BpWidget
import com.ralbelix.myheart.data.flyweight.CategoryFlyweight
import unnamed.CategoryShare
import unnamed.JsonConverter
import unnamed.LatestMeasurement
import unnamed.Logs
import unnamed.MeasurementAverages
import unnamed.MeasurementsRepository
import unnamed.Reading
import unnamed.SqlQuery
import unnamed.ThresholdsLoader
import unnamed.TrendDirection
import unnamed.TrendLevel
import unnamed.TrendThresholds
import unnamed.UsersRepository
import unnamed.WidgetState
import unnamed.WidgetUpdater
import java.util.Calendar

/**
 * The constructor takes repositories beyond Context and WorkerParameters, so WorkManager's default
 * reflective construction cannot build it and a custom WorkerFactory must supply these arguments.
 */
class WidgetDataWorker(
    context: Context,
    workerParams: WorkerParameters,
    private val measurementsRepository: MeasurementsRepository,
    private val categoryFlyweight: CategoryFlyweight,
    private val usersRepository: UsersRepository,
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        val startMs = System.currentTimeMillis()
        Logs.tree.debug("WidgetDataWorker started")

        try {
            // Mode 0 is Context.MODE_PRIVATE; the widget side has to read the same file name and
            // the key "widget_data" written below.
            val prefs = applicationContext.getSharedPreferences("bp_widget_data", 0)
            val gson = JsonConverter()

            // Having no user counts as success, so the run is not reported as failed and the
            // previously stored widget JSON stays untouched.
            val user = usersRepository.currentUser() ?: run {
                Logs.tree.warn("WidgetDataWorker: no current user, skipping")
                return Result.success()
            }

            val nowMs = System.currentTimeMillis()
            // 30 × 24 × 3,600,000 = 2,592,000,000 ms, which is above Int.MAX_VALUE
            // (2,147,483,647), so the arithmetic must stay in Long.
            val thirtyDaysMs = 30L * 24 * 3_600_000L
            val periodFrom = nowMs - thirtyDaysMs
            // The windows touch without overlap: with now = T, current is [T−30d, T] and previous
            // is [T−60d, T−30d].
            val prevPeriodFrom = periodFrom - thirtyDaysMs

            // get() blocks this coroutine until the averages arrive; unlike the later queries,
            // these calls are not given the user id.
            val currentAvg = (measurementsRepository.getAverages(periodFrom, nowMs).get() as MeasurementAverages)
            val prevAvg = (measurementsRepository.getAverages(prevPeriodFrom, periodFrom).get() as MeasurementAverages)

            // A null id throws here, and the catch below turns that into Result.failure().
            val userId = user.id!!
            val latest = loadLatestMeasurement(userId)

            // The state depends on the current-window count: 0 gives an empty state, 1–2 a partial
            // one, and 3 or more the full analysis.
            val state = when {
                currentAvg.count == 0 -> {
                    Logs.tree.debug("WidgetDataWorker: 0 measurements, producing empty state")
                    // Even with no averages, the last-measurement fields are filled, because
                    // loadLatestMeasurement is not limited to the 30-day window.
                    WidgetState(
                        systolicAvg = 0, diastolicAvg = 0, measurementCount = 0,
                        categoryName = "", categoryColor = NO_DATA_COLOR,
                        lastUpdatedMs = nowMs,
                        lastSystolic = latest?.systolic ?: 0,
                        lastDiastolic = latest?.diastolic ?: 0,
                        lastPulse = latest?.pulse,
                        lastTimestamp = latest?.timestamp ?: 0L,
                        lastCategoryName = latest?.categoryName ?: "",
                        lastCategoryColor = latest?.categoryColor ?: NO_DATA_COLOR,
                    )
                }

                // The partial state truncates the averages (128.7 becomes 128) and leaves deltas,
                // trends, distribution and variability at WidgetState's defaults.
                currentAvg.count in 1..2 -> {
                    Logs.tree.debug("WidgetDataWorker: ${currentAvg.count} measurements, partial state")
                    val fw = categoryFlyweight.classifier()
                    val c = fw.classify(currentAvg.systolic.toInt(), currentAvg.diastolic.toInt())
                    WidgetState(
                        systolicAvg = currentAvg.systolic.toInt(),
                        diastolicAvg = currentAvg.diastolic.toInt(),
                        measurementCount = currentAvg.count,
                        categoryName = c.name,
                        categoryColor = c.color,
                        lastUpdatedMs = nowMs,
                        lastSystolic = latest?.systolic ?: 0,
                        lastDiastolic = latest?.diastolic ?: 0,
                        lastPulse = latest?.pulse,
                        lastTimestamp = latest?.timestamp ?: 0L,
                        lastCategoryName = latest?.categoryName ?: "",
                        lastCategoryColor = latest?.categoryColor ?: NO_DATA_COLOR,
                    )
                }

                else -> {
                    Logs.tree.debug("WidgetDataWorker: ${currentAvg.count} measurements, full state")
                    buildState(
                        currentSys = currentAvg.systolic,
                        currentDia = currentAvg.diastolic,
                        currentCount = currentAvg.count,
                        prevSys = prevAvg.systolic,
                        prevDia = prevAvg.diastolic,
                        prevCount = prevAvg.count,
                        nowMs = nowMs,
                        userId = userId,
                        periodFrom = periodFrom,
                        latest = latest,
                    )
                }
            }

            // The JSON is saved before the refresh below so the widgets read the new state;
            // apply() updates the in-memory preferences at once and writes to disk later.
            prefs.edit().putString("widget_data", gson.toJson(state)).apply()

            WidgetUpdater.refreshAll(BpWidget(), applicationContext)

            val elapsed = System.currentTimeMillis() - startMs
            Logs.tree.debug("WidgetDataWorker completed in ${elapsed}ms, count=${state.measurementCount}")
            return Result.success()
        } catch (e: Exception) {
            // Any exception not caught inside the helpers ends here, and the run reports failure
            // without writing new data.
            Logs.tree.error(e, "WidgetDataWorker failed")
            return Result.failure()
        }
    }

    /**
     * Returns the user's newest row by the hour column, with its category, or null when there is
     * no row or any step throws.
     */
    private fun loadLatestMeasurement(userId: Long): LatestMeasurement? {
        return try {
            val dao = measurementsRepository.dao
            val query = SqlQuery.create(1, "SELECT * FROM measurements WHERE user_id=? ORDER BY hour DESC LIMIT 1")
            // The user id fills the single ? placeholder, at bind index 1.
            query.bindLong(1, userId)
            val cursor = dao.database.query(query)
            val result = if (cursor.moveToFirst()) {
                val sys = cursor.getInt(cursor.getColumnIndexOrThrow("systolic"))
                val dia = cursor.getInt(cursor.getColumnIndexOrThrow("diastolic"))
                val pulseIdx = cursor.getColumnIndexOrThrow("pulse")
                // Pulse is optional; a NULL column becomes null rather than getInt's value.
                val pulse = if (cursor.isNull(pulseIdx)) null else cursor.getInt(pulseIdx)
                val hour = cursor.getLong(cursor.getColumnIndexOrThrow("hour"))
                // The cursor is closed as soon as the values are read and before classification.
                cursor.close()

                val fw = categoryFlyweight.classifier()
                val c = fw.classify(sys, dia)
                LatestMeasurement(sys, dia, pulse, hour, c.name, c.color)
            } else {
                cursor.close()
                null
            }
            result
        } catch (e: Exception) {
            // Returning null makes every caller fall back to zeros, "" and NO_DATA_COLOR for the
            // last-measurement fields.
            Logs.tree.warnFailure(e, "Failed to fetch latest measurement")
            null
        }
    }

    private fun buildState(
        currentSys: Float,
        currentDia: Float,
        currentCount: Int,
        prevSys: Float,
        prevDia: Float,
        prevCount: Int,
        nowMs: Long,
        userId: Long,
        periodFrom: Long,
        latest: LatestMeasurement?,
    ): WidgetState {
        // 1. Delta
        val effectivePrevSys = if (prevCount > 0) prevSys else currentSys
        // With no previous-period data, the current averages stand in, so both deltas become 0 and
        // the direction is Stable; for example, 130/85 against nothing gives 0/0.
        val effectivePrevDia = if (prevCount > 0) prevDia else currentDia
        val deltaSys = currentSys - effectivePrevSys
        val deltaDia = currentDia - effectivePrevDia

        // 2. Change against the previous period, per pressure
        val thresholds = TrendThresholds.keys
        // Bounds are loaded on every run, and each pressure is evaluated against its own bounds
        // before TrendLevel.from maps the result.
        val bounds = ThresholdsLoader.load(categoryFlyweight, applicationContext)
        val sysChange = TrendThresholds.evaluate(currentSys, effectivePrevSys, bounds.systolic)
        val diaChange = TrendThresholds.evaluate(currentDia, effectivePrevDia, bounds.diastolic)

        // 3. Category
        val fw = categoryFlyweight.classifier()
        // The category uses the truncated averages, so 139.9 is classified as 139.
        val currentCat = fw.classify(currentSys.toInt(), currentDia.toInt())
        val categoryName = currentCat.name
        val categoryColor = currentCat.color

        // 4. Trend
        val trendDirection = run {
            // The direction changes only when both pressures move the same way; +3/−1, or any zero
            // delta, gives Stable.
            if (deltaSys < 0 && deltaDia < 0) TrendDirection.Decreasing
            else if (deltaSys > 0 && deltaDia > 0) TrendDirection.Increasing
            else TrendDirection.Stable
        }

        // 5. All readings in the 30-day period
        val readings = try {
            // Column indexes are resolved once before the loop instead of for every row.
            val cursor = measurementsRepository.dao.readingsBetween(userId, periodFrom, nowMs)
            val list = mutableListOf<Reading>()
            val sysIdx = cursor.getColumnIndexOrThrow("systolic")
            val diaIdx = cursor.getColumnIndexOrThrow("diastolic")
            val pulseIdx = cursor.getColumnIndexOrThrow("pulse")
            val hourIdx = cursor.getColumnIndexOrThrow("hour")
            // An empty cursor makes moveToFirst() false, which leaves the list empty.
            if (cursor.moveToFirst()) {
                do {
                    list.add(Reading(
                        cursor.getInt(sysIdx),
                        cursor.getInt(diaIdx),
                        if (cursor.isNull(pulseIdx)) null else cursor.getInt(pulseIdx),
                        cursor.getLong(hourIdx),
                    ))
                } while (cursor.moveToNext())
            }
            cursor.close()
            list
        } catch (e: Exception) {
            // An empty list here makes distribution, variability and peak time all null.
            Logs.tree.warnFailure(e, "Failed to fetch readings")
            emptyList<Reading>()
        }

        // 6. Category distribution
        val distribution = if (readings.isEmpty()) null else {
            val allCategories = categoryFlyweight.classifier()
            // category name → (color, reading count)
            val categoryData = mutableMapOf<String, Pair<Int, Int>>()
            // The count accumulates per category name, while the color is overwritten by each
            // reading's classification.
            for (reading in readings) {
                val cat = allCategories.classify(reading.systolic, reading.diastolic)
                val existing = categoryData[cat.name]
                categoryData[cat.name] = Pair(
                    cat.color,
                    (existing?.second ?: 0) + 1
                )
            }
            val totalCount = readings.size.toFloat()
            // Only the four largest categories are kept, but percentages use all readings; for
            // example, 6/3/1 of 10 gives 0.6, 0.3 and 0.1. The sort is stable and the map keeps
            // insertion order, so among tied counts the category seen first comes first.
            categoryData.entries.sortedByDescending { it.value.second }.take(4).map { entry ->
                val category = entry.key
                val data = entry.value
                CategoryShare(
                    percentage = data.second.toFloat() / totalCount,
                    color = data.first,
                    readingCount = data.second,
                    categoryName = category,
                )
            }
        }

        // 7. Variability, sys/dia: mean absolute change between consecutive readings
        val variability = if (readings.size < 2) null else {
            // Readings are sorted by time because the differences must be between neighbours in
            // time; for 120, 130, 125 that is (10 + 5) / 2 = 7.5.
            val sorted = readings.sortedBy { it.timestamp }
            var sumDeltaSys = 0f
            var sumDeltaDia = 0f
            for (i in 1 until sorted.size) {
                sumDeltaSys += kotlin.math.abs(sorted[i].systolic - sorted[i - 1].systolic)
                sumDeltaDia += kotlin.math.abs(sorted[i].diastolic - sorted[i - 1].diastolic)
            }
            // n is the number of neighbouring pairs, at least 1 because two or more readings are
            // guaranteed here.
            val n = (sorted.size - 1).toFloat()
            Pair(sumDeltaSys / n, sumDeltaDia / n)
        }

        // 8. Time of day with the highest average systolic pressure
        val highestTimeResId = if (readings.isEmpty()) null else {
            val hourlyAverages = mutableMapOf<Int, Pair<Long, Int>>()
            // Calendar uses the default time zone, so the slots follow the device's local clock.
            val cal = Calendar.getInstance()
            for (reading in readings) {
                cal.timeInMillis = reading.timestamp
                val hour = cal.get(Calendar.HOUR_OF_DAY)
                // Slots are morning 5–11, afternoon 12–16, evening 17–20 and night 21–4, keyed by
                // string resource id.
                val timeSlot = when (hour) {
                    in 5..11 -> R.string.morning
                    in 12..16 -> R.string.afternoon
                    in 17..20 -> R.string.evening
                    else -> R.string.night
                }
                val existing = hourlyAverages[timeSlot]
                // Each slot keeps a systolic sum as a Long and a reading count, and the average is
                // computed afterwards.
                hourlyAverages[timeSlot] = Pair(
                    (existing?.first ?: 0L) + reading.systolic,
                    (existing?.second ?: 0) + 1
                )
            }
            // A peak is reported only when readings span at least two slots; for example, morning
            // (130 + 140) / 2 = 135 beats evening 128, and on a tie maxByOrNull keeps the first
            // slot.
            if (hourlyAverages.size >= 2) {
                hourlyAverages.entries.maxByOrNull { it.value.first / it.value.second.toFloat() }?.key
            } else null
        }

        // Variability fields are null for fewer than two readings, and the distribution and peak
        // slot are null when no readings were loaded.
        return WidgetState(
            systolicAvg = currentSys.toInt(),
            diastolicAvg = currentDia.toInt(),
            deltaSystolic = deltaSys,
            deltaDiastolic = deltaDia,
            systolicTrend = TrendLevel.from(sysChange),
            diastolicTrend = TrendLevel.from(diaChange),
            measurementCount = currentCount,
            categoryName = categoryName,
            categoryColor = categoryColor,
            trendDirection = trendDirection,
            lastUpdatedMs = nowMs,
            lastSystolic = latest?.systolic ?: 0,
            lastDiastolic = latest?.diastolic ?: 0,
            lastPulse = latest?.pulse,
            lastTimestamp = latest?.timestamp ?: 0L,
            lastCategoryName = latest?.categoryName ?: "",
            lastCategoryColor = latest?.categoryColor ?: NO_DATA_COLOR,
            categoryDistribution = distribution,
            avgSysVariability = variability?.first,
            avgDiaVariability = variability?.second,
            highestBpTimeResId = highestTimeResId,
        )
    }

    private companion object {
        // Neutral gray (0xFF9E9E9E) used when no category color is known
        const val NO_DATA_COLOR = -6381922
    }
}
