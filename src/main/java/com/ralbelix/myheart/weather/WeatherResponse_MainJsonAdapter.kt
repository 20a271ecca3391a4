/*
 * Converts the main block between JSON and a Main, mapping the snake_case keys feels_like,
 * temp_max and temp_min to camelCase properties. humidity, pressure and temp are required and
 * checked in two places: an explicit null throws while reading, and a missing key throws when the
 * Main is built after endObject. The three remaining doubles are optional and share the nullable
 * adapter.
 */
package com.ralbelix.myheart.weather

import com.squareup.moshi.JsonReader.Options as kj
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi
import jsonutil.Util

class WeatherResponse_MainJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherResponse.Main>() {
    /**
     * Indices run from 0 for feels_like to 5 for temp_min, matching the branches in fromJson.
     * Because the order is alphabetical, temp comes before temp_max and temp_min.
     */
    val options: kj = kj.of("feels_like", "humidity",
            "pressure", "temp", "temp_max", "temp_min")

    /**
     * Shared by feels_like, temp_max and temp_min; the name passed here is the property name, not
     * the JSON key.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "feelsLike")

    /**
     * Serves both humidity and pressure, and each result is checked for null in fromJson.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "humidity")

    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "temp")

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WeatherResponse.Main").append(')')
    }

    /**
     * Example: {"temp": 280.5, "humidity": 60} reads temp and humidity. It then throws
     * missingProperty for pressure once the object is closed, even though the other two keys were
     * present.
     */
    override fun fromJson(reader: JsonReader): WeatherResponse.Main {
        var feelsLike: Double? = null
        var humidity: Int? = null
        var pressure: Int? = null
        var temp: Double? = null
        var tempMax: Double? = null
        var tempMin: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> feelsLike = nullableDoubleAdapter.fromJson(reader)
                1 -> humidity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("humidity",
                        "humidity", reader)
                2 -> pressure = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pressure",
                        "pressure", reader)
                3 -> temp = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("temp",
                        "temp", reader)
                4 -> tempMax = nullableDoubleAdapter.fromJson(reader)
                5 -> tempMin = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeatherResponse.Main(
                feelsLike = feelsLike,
                humidity = humidity ?: throw Util.missingProperty("humidity", "humidity", reader),
                pressure = pressure ?: throw Util.missingProperty("pressure", "pressure", reader),
                temp = temp ?: throw Util.missingProperty("temp", "temp", reader),
                tempMax = tempMax,
                tempMin = tempMin
        )
    }

    /**
     * Writes the JSON keys rather than the property names, so the output uses feels_like, temp_max
     * and temp_min and can be read back by fromJson.
     */
    override fun toJson(writer: JsonWriter, value_: WeatherResponse.Main?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("feels_like")
        nullableDoubleAdapter.toJson(writer, value_.feelsLike)
        writer.name("humidity")
        intAdapter.toJson(writer, value_.humidity)
        writer.name("pressure")
        intAdapter.toJson(writer, value_.pressure)
        writer.name("temp")
        doubleAdapter.toJson(writer, value_.temp)
        writer.name("temp_max")
        nullableDoubleAdapter.toJson(writer, value_.tempMax)
        writer.name("temp_min")
        nullableDoubleAdapter.toJson(writer, value_.tempMin)
        writer.endObject()
    }
}
