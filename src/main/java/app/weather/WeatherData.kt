/*
 * Enumerates temperature units; @Keep stops code shrinking from removing or renaming them.
 */
package app.weather

import androidx.annotation.Keep

@Keep
enum class `WeatherData$Temperature$TemperatureUnit` {
    Celsius, Fahrenheit, Kelvin,
}
