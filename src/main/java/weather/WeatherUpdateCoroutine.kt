package weather

import android.Manifest
import android.content.pm.PackageManager
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.work.ListenableWorker.Result
import com.google.android.gms.location.CurrentLocationRequest
import location.StandInLocation as LocationServices
import com.ralbelix.myheart.weather.WeatherWorker
import kotlinx.coroutines.tasks.await
import timber.log.Timber
import app.measurement.Measurement

suspend fun WeatherWorker.update(measurementId: Long): Result {
  val measurement: Measurement? = measurementsRepository.observeMeasurement(measurementId)
    .blockingFirst() as Measurement?

  val granted = ContextCompat.checkSelfPermission(
    applicationContext,
    Manifest.permission.ACCESS_COARSE_LOCATION
  ) == PackageManager.PERMISSION_GRANTED

  // Without coarse location permission the work ends as success, so it is not retried.
  if (!granted) {
    return Result.success()
  }

  val client = LocationServices.getFusedLocationProviderClient(applicationContext)

  var location: Location? = client.lastLocation.await()

  if (location == null) {
    // No cached location: request a current one, accepting a fix up to 10 seconds old
    val request = CurrentLocationRequest.Builder().apply {
      // Fixes older than 10000 ms are not accepted for the fresh request.
      setMaxUpdateAgeMillis(10000)
    }.build()

    location = client.getCurrentLocation(request, null).await()
  }

  // Both cached and current requests can yield null; the weather update is then skipped.
  if (location == null) {
    return Result.success()
  }

  val lat = location.latitude
  val lon = location.longitude

  val result = getWeatherUseCase.weatherSource.fetchWeather(lat, lon)

  // Throws if the measurement was not found; only reached after permission and a location fix.
  // Mask 65535 keeps every other field of the stored measurement.
  val updatedMeasurement = Measurement.copy(measurement!!, 0, 0, 0, 0L, null, 0L, null, null, null, false, result, 65535)
  Timber.d("Updating with new measurement: $result")

  val tags = measurementsRepository.observeTags(measurement)
    .blockingGet() as List<*>

  // The existing tags are passed back in with the updated measurement.
  measurementsRepository.addTagsAsync(updatedMeasurement, tags).blockingGet()

  return Result.success()
}
