/*
 * Converts one weather entry between JSON and a Weather, with three string fields and one integer,
 * none of them required. The JSON key "id" becomes weatherId on read and is written back as "id".
 * Here "main" is a plain string, unlike the main object of the top-level response.
 */
package com.ralbelix.myheart.weather

import com.squareup.moshi.JsonReader.Options as kj
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi

class WeatherResponse_WeatherJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherResponse.Weather>() {
    /**
     * The indices are description 0, icon 1, id 2 and main 3, and they must stay in step with the
     * when branches.
     */
    val options: kj = kj.of("description", "icon", "id",
            "main")

    /**
     * Shared by description, icon and main.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "description")

    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("WeatherResponse.Weather").append(')')
    }

    /**
     * Missing, null or unknown keys never throw here; each field stays null unless its key carries
     * a value.
     */
    override fun fromJson(reader: JsonReader): WeatherResponse.Weather {
        var description: String? = null
        var icon: String? = null
        var weatherId: Int? = null
        var main: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader)
                1 -> icon = stringAdapter.fromJson(reader)
                2 -> weatherId = intAdapter.fromJson(reader)
                3 -> main = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeatherResponse.Weather(
                description = description,
                icon = icon,
                weatherId = weatherId,
                main = main
        )
    }

    /**
     * Writes all four keys in alphabetical order every time, handing any null property to its
     * adapter as is.
     */
    override fun toJson(writer: JsonWriter, value_: WeatherResponse.Weather?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("id")
        intAdapter.toJson(writer, value_.weatherId)
        writer.name("main")
        stringAdapter.toJson(writer, value_.main)
        writer.endObject()
    }
}
