/*
 * Runs as background work that reads a measurement id from its input data and passes it to update
 * on the IO dispatcher. Whatever update returns becomes the work result.
 */
package com.ralbelix.myheart.weather

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.measurement.query.MeasurementQuery
import usecase.GetWeatherUseCase
import weather.update

class WeatherWorker(
    val context: Context,
    val params: WorkerParameters,
    val getWeatherUseCase: GetWeatherUseCase,
    val measurementsRepository: MeasurementQuery,
) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {

        // A missing key or a value that is not a Long becomes -1, which fails the work at once. A
        // real id of -1 is rejected in the same way.
        val measurementId = params.inputData.keyValueMap["measurementId"] as? Long ?: -1L
        Timber.d("Fetching weather for $measurementId")
        if (measurementId == -1L)
            return Result.failure()

        // The update runs on the IO dispatcher, and its result is returned as the work result.
        return withContext(Dispatchers.IO) {
            update(measurementId)
        }
    }
}
