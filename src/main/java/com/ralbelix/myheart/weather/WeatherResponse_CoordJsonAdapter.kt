/*
 * Maps the lat and lon keys of a coordinates object to a Coord. Both are optional doubles, so an
 * empty object reads as a Coord with two nulls, and nothing here throws for an absent or null
 * value.
 */
package com.ralbelix.myheart.weather

import com.squareup.moshi.JsonReader.Options as kj
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi

class WeatherResponse_CoordJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherResponse.Coord>() {
    val options: kj = kj.of("lat", "lon")

    /**
     * A single boxed Double adapter serves both lat and lon, which lets either one be null.
     */
    val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
            emptySet(), "lat")

    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("WeatherResponse.Coord").append(')')
    }

    /**
     * Each known key overwrites its local, so a repeated lat keeps its last value; unknown keys
     * are skipped along with their values.
     */
    override fun fromJson(reader: JsonReader): WeatherResponse.Coord {
        var lat: Double? = null
        var lon: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> lat = nullableDoubleAdapter.fromJson(reader)
                1 -> lon = nullableDoubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeatherResponse.Coord(
                lat = lat,
                lon = lon
        )
    }

    /**
     * Always writes both names, lat first, even when a value is null.
     */
    override fun toJson(writer: JsonWriter, value_: WeatherResponse.Coord?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("lat")
        nullableDoubleAdapter.toJson(writer, value_.lat)
        writer.name("lon")
        nullableDoubleAdapter.toJson(writer, value_.lon)
        writer.endObject()
    }
}
