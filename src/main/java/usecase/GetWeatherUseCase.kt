package usecase

import com.ralbelix.myheart.weather.WeatherFetcher

/**
 * Gets the weather for a place: the source the weather worker asks for the current weather at
 * its location.
 */
class GetWeatherUseCase(val weatherSource: WeatherFetcher)
