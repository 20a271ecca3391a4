/*
 * Builds WeatherData for a coordinate: it reads an API key from remote config, calls the weather
 * API with it, and copies temperature, wind, humidity, pressure and cloudiness out of the
 * response.
 */
package com.ralbelix.myheart.weather

import app.weather.`WeatherData$Temperature$TemperatureUnit` as TemperatureUnit
import app.base.CalmPresenterFactory
import logging.Logs
import weather.WeatherApi
import app.weather.Cloudiness
import app.weather.Humidity
import app.weather.Pressure
import app.weather.Temperature
import app.weather.WeatherData
import app.weather.Wind

class WeatherFetcher(
    private val weatherApi: WeatherApi,
    private val remoteConfigController: CalmPresenterFactory,
) {
    suspend fun fetchWeather(latitude: Double, longitude: Double): WeatherData {
        // Any exception from the config lookup is logged and turned into null, so it ends in the
        // same "No weather key" failure as a missing key.
        val key = try {
            remoteConfigController.remoteConfig.getString(remoteConfigController.key)
        }
        catch (ex: Throwable) {
            Logs.log(remoteConfigController.logTag, "Remote config still fucked up - getWeatherApiKey! ${ex.localizedMessage}")
            null
        }

        if (null == key) {
            throw IllegalStateException("No weather key")
        }

        val response = weatherApi.fetchWeather(latitude, longitude, key)

        // The raw temp value is tagged Kelvin with no conversion here.
        return WeatherData(
            Temperature(response.main.temp, TemperatureUnit.Kelvin),
            Wind(response.wind.speed),
            Humidity(response.main.humidity),
            Pressure(response.main.pressure),
            Cloudiness(response.clouds.all)
        )
    }
}
