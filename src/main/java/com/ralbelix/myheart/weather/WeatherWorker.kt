package com.ralbelix.myheart.weather

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.withContext
import logging.ErrorLog
import app.measurement.query.MeasurementQuery
import usecase.GetWeatherUseCase
import weather.WeatherUpdateCoroutine
import wd.L

/**
 * Background worker that fetches weather for a single measurement, identified by its id in the
 * input data.
 */
class WeatherWorker(
    val context: Context,
    val params: WorkerParameters,
    val getWeatherUseCase: GetWeatherUseCase,
    val measurementsRepository: MeasurementQuery,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {

        // The safe cast means a missing id, or one not stored as a Long such as an Int, becomes
        // -1.
        val measurementId = params.inputData.keyValueMap["measurementId"] as? Long ?: -1L
        ErrorLog.log("Fetching weather for $measurementId")
        // -1 is the sentinel for no usable id; the work fails without a retry.
        if (measurementId == -1L)
            return Result.failure()

        // The update runs in the L.b context, and its result is returned as the work result.
        return withContext(L.b) {
            WeatherUpdateCoroutine(
                    weatherWorker = this@WeatherWorker,
                    measurementId = measurementId,
            )
        }
    }
}
