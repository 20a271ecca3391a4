/*
 * Reads and writes the sys object as a Sys with all five fields optional, so no key is required
 * and no error is raised for null or absent values. The JSON key "id" is stored as sysId, and
 * toJson writes it back under "id". Renaming either the key or the property means changing both
 * fromJson and toJson together.
 */
package com.ralbelix.myheart.weather

import com.squareup.moshi.JsonReader.Options as kj
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi

class WeatherResponse_SysJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherResponse.Sys>() {
    /**
     * Alphabetical order sets the indices used in fromJson: country 0, id 1, sunrise 2, sunset 3,
     * type 4.
     */
    val options: kj = kj.of("country", "id", "sunrise",
            "sunset", "type")

    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "country")

    /**
     * One boxed Int adapter serves id, sunrise, sunset and type, so each of them can be null.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("WeatherResponse.Sys").append(')')
    }

    /**
     * An empty object yields a Sys with every property null. Unknown keys are skipped, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): WeatherResponse.Sys {
        var country: String? = null
        var sysId: Int? = null
        var sunrise: Int? = null
        var sunset: Int? = null
        var type: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> country = stringAdapter.fromJson(reader)
                1 -> sysId = intAdapter.fromJson(reader)
                2 -> sunrise = intAdapter.fromJson(reader)
                3 -> sunset = intAdapter.fromJson(reader)
                4 -> type = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeatherResponse.Sys(
                country = country,
                sysId = sysId,
                sunrise = sunrise,
                sunset = sunset,
                type = type
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeatherResponse.Sys?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("id")
        intAdapter.toJson(writer, value_.sysId)
        writer.name("sunrise")
        intAdapter.toJson(writer, value_.sunrise)
        writer.name("sunset")
        intAdapter.toJson(writer, value_.sunset)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.endObject()
    }
}
