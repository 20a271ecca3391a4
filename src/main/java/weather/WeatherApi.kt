/*
 * Declares a Retrofit GET call that fetches weather for a coordinate, sending the key as the appid
 * query parameter.
 */
package weather

import com.ralbelix.myheart.weather.WeatherResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {

  /**
   * The relative path resolves against the Retrofit instance's base URL.
   */
  @GET("data/2.5/weather")
  suspend fun fetchWeather(
    @Query("lat") lat: Double,
    @Query("lon") lon: Double,
    @Query("appid") key: String
  ): WeatherResponse
}
