/*
 * Moshi models for a weather JSON response: each @Json name maps a JSON key onto a Kotlin
 * property, and generateAdapter has Moshi's code generation build an adapter for every class here.
 * Properties declared non-null, such as clouds, main and wind, must appear in the JSON with a
 * value. Otherwise the generated adapter throws while parsing. Nullable properties become null
 * when their key is absent.
 */
package com.ralbelix.myheart.weather

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WeatherResponse(
    @Json(name = "base")
    val base: String?,
    @Json(name = "clouds")
    val clouds: Clouds,
    @Json(name = "cod")
    val cod: Int?,
    @Json(name = "coord")
    val coord: Coord?,//location
    @Json(name = "dt")
    val dt: Int?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "main")
    val main: Main,
    @Json(name = "name")
    val name: String?,
    @Json(name = "sys")
    val sys: Sys?,
    @Json(name = "timezone")
    val timezone: Int?,
    @Json(name = "visibility")
    val visibility: Int?,
    @Json(name = "weather")
    val weather: List<Weather>?,
    @Json(name = "wind")
    val wind: Wind
) {
    @JsonClass(generateAdapter = true)
    data class Clouds(
        @Json(name = "all")
        val all: Int
    )

    @JsonClass(generateAdapter = true)
    data class Coord(
        @Json(name = "lat")
        val lat: Double?,
        @Json(name = "lon")
        val lon: Double?
    )

    /**
     * Only feelsLike, tempMax and tempMin may be absent; humidity, pressure and temp are required.
     */
    @JsonClass(generateAdapter = true)
    data class Main(
        @Json(name = "feels_like")
        val feelsLike: Double?,
        @Json(name = "humidity")
        val humidity: Int,
        @Json(name = "pressure")
        val pressure: Int,
        @Json(name = "temp")
        val temp: Double,
        @Json(name = "temp_max")
        val tempMax: Double?,
        @Json(name = "temp_min")
        val tempMin: Double?
    )

    /**
     * The JSON key id maps to sysId here, so it stays distinct from the top-level id property.
     */
    @JsonClass(generateAdapter = true)
    data class Sys(
        @Json(name = "country")
        val country: String?,//country
        @Json(name = "id")
        val sysId: Int?,
        @Json(name = "sunrise")
        val sunrise: Int?,
        @Json(name = "sunset")
        val sunset: Int?,
        @Json(name = "type")
        val type: Int?
    )

    @JsonClass(generateAdapter = true)
    data class Weather(
        @Json(name = "description")
        val description: String?,
        @Json(name = "icon")
        val icon: String?,
        @Json(name = "id")
        val weatherId: Int?,
        @Json(name = "main")
        val main: String?
    )

    /**
     * speed is required, while deg may be absent or null.
     */
    @JsonClass(generateAdapter = true)
    data class Wind(
        @Json(name = "deg")
        val deg: Int?,
        @Json(name = "speed")
        val speed: Double
    )
}
