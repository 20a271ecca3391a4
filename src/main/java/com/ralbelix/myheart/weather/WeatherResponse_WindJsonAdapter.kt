/*
 * Converts a wind object to a Wind, where deg is an optional integer and speed is a required
 * double. A null speed throws while reading, and a missing one throws after the object closes, so
 * {"deg": 90} on its own fails.
 */
package com.ralbelix.myheart.weather

import com.squareup.moshi.JsonReader.Options as kj
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi
import jsonutil.Util

class WeatherResponse_WindJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherResponse.Wind>() {
    val options: kj = kj.of("deg", "speed")

    /**
     * Boxed Int, so an absent or null deg can be stored.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "deg")

    /**
     * Uses the primitive Double type for the required speed, and fromJson still checks its result
     * for null.
     */
    val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
            emptySet(), "speed")

    /**
     * The capacity of 42 is 21 for the prefix, 20 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("WeatherResponse.Wind").append(')')
    }

    override fun fromJson(reader: JsonReader): WeatherResponse.Wind {
        var deg: Int? = null
        var speed: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> deg = intAdapter.fromJson(reader)
                1 -> speed = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("speed",
                        "speed", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeatherResponse.Wind(
                deg = deg,
                speed = speed ?: throw Util.missingProperty("speed", "speed", reader)
        )
    }

    /**
     * Writes deg, then speed, every time.
     */
    override fun toJson(writer: JsonWriter, value_: WeatherResponse.Wind?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("deg")
        intAdapter.toJson(writer, value_.deg)
        writer.name("speed")
        doubleAdapter.toJson(writer, value_.speed)
        writer.endObject()
    }
}
