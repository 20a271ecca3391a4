/*
 * Converts the clouds object to and from a Clouds, whose single key "all" is a required integer.
 * fromJson rejects a JSON null for it at once and a missing key after the object closes, and
 * toJson writes it back under the same name.
 */
package com.ralbelix.myheart.weather

import com.squareup.moshi.JsonReader.Options as kj
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi
import jsonutil.Util

class WeatherResponse_CloudsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherResponse.Clouds>() {
    val options: kj = kj.of("all")

    /**
     * Requested with the primitive Int type, yet fromJson still checks the result for null before
     * storing it.
     */
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "all")

    /**
     * The capacity of 44 is 21 for the prefix, 22 for the class name and 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("WeatherResponse.Clouds").append(')')
    }

    override fun fromJson(reader: JsonReader): WeatherResponse.Clouds {
        var all: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> all = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("all", "all",
                        reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return WeatherResponse.Clouds(
                all = all ?: throw Util.missingProperty("all", "all", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WeatherResponse.Clouds?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("all")
        intAdapter.toJson(writer, value_.all)
        writer.endObject()
    }
}
