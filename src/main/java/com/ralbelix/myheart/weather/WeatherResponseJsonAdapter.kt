/*
 * Reads and writes a WeatherResponse as a JSON object. Each nested object or list goes to its own
 * adapter, obtained from the Moshi instance at construction and kept in fields. fromJson collects
 * every key into a local variable and builds the response only after the object closes, so a
 * missing required field is found only once the whole object has been consumed. toJson uses the
 * same field adapters and always writes all thirteen names in one fixed order.
 */
package com.ralbelix.myheart.weather

import com.squareup.moshi.JsonReader.Options as kj
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi
import jsonutil.ParameterizedTypeImpl
import jsonutil.Util

class WeatherResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WeatherResponse>() {
    /**
     * Names are matched by index, so the when branches in fromJson depend on this exact order. For
     * example, "main" is index 6, and inserting a name before it would shift every later branch.
     * The keys are listed alphabetically.
     */
    val options: kj = kj.of("base", "clouds",
            "cod", "coord", "dt", "id", "main", "name", "sys", "timezone", "visibility",
            "weather", "wind")

    /**
     * Shared by base and name; the string argument names only the first field that uses it.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "base")

    val cloudsAdapter: JsonAdapter<WeatherResponse.Clouds?> =
            moshi.adapter(WeatherResponse.Clouds::class.java, emptySet(), "clouds")

    /**
     * One boxed Int adapter serves cod, dt, id, timezone and visibility, so its results fit the
     * nullable Int locals.
     */
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "cod")

    val coordAdapter: JsonAdapter<WeatherResponse.Coord?> =
            moshi.adapter(WeatherResponse.Coord::class.java, emptySet(), "coord")

    val mainAdapter: JsonAdapter<WeatherResponse.Main?> =
            moshi.adapter(WeatherResponse.Main::class.java, emptySet(), "main")

    val sysAdapter: JsonAdapter<WeatherResponse.Sys?> =
            moshi.adapter(WeatherResponse.Sys::class.java, emptySet(), "sys")

    /**
     * Builds the List<Weather> type at run time, because a plain class literal cannot carry the
     * element type.
     */
    val weatherListAdapter: JsonAdapter<List<WeatherResponse.Weather>?> =
            moshi.adapter(ParameterizedTypeImpl(null, List::class.java,
                    WeatherResponse.Weather::class.java), emptySet(), "weather")

    val windAdapter: JsonAdapter<WeatherResponse.Wind?> =
            moshi.adapter(WeatherResponse.Wind::class.java, emptySet(), "wind")

    /**
     * The capacity of 37 is the exact length of the result: 21 for the prefix, 15 for the class
     * name and 1 for the closing parenthesis.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WeatherResponse").append(')')
    }

    /**
     * Only clouds, main and wind are required. An explicit JSON null for one of them throws
     * unexpectedNull at once, and a missing key throws missingProperty after endObject. The other
     * fields stay null when their key is null or absent. A repeated key overwrites the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): WeatherResponse {
        var base: String? = null
        var clouds: WeatherResponse.Clouds? = null
        var cod: Int? = null
        var coord: WeatherResponse.Coord? = null
        var dt: Int? = null
        var id: Int? = null
        var main: WeatherResponse.Main? = null
        var name: String? = null
        var sys: WeatherResponse.Sys? = null
        var timezone: Int? = null
        var visibility: Int? = null
        var weather: List<WeatherResponse.Weather>? = null
        var wind: WeatherResponse.Wind? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> base = stringAdapter.fromJson(reader)
                1 -> clouds = cloudsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("clouds",
                        "clouds", reader)
                2 -> cod = intAdapter.fromJson(reader)
                3 -> coord = coordAdapter.fromJson(reader)
                4 -> dt = intAdapter.fromJson(reader)
                5 -> id = intAdapter.fromJson(reader)
                6 -> main = mainAdapter.fromJson(reader) ?: throw Util.unexpectedNull("main",
                        "main", reader)
                7 -> name = stringAdapter.fromJson(reader)
                8 -> sys = sysAdapter.fromJson(reader)
                9 -> timezone = intAdapter.fromJson(reader)
                10 -> visibility = intAdapter.fromJson(reader)
                11 -> weather = weatherListAdapter.fromJson(reader)
                12 -> wind = windAdapter.fromJson(reader) ?: throw Util.unexpectedNull("wind",
                        "wind", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both skips are needed: the name is consumed first, then its whole value, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the required checks, so a missing-property error is raised
        // only after every key has been read.
        reader.endObject()
        return WeatherResponse(
                base = base,
                clouds = clouds ?: throw Util.missingProperty("clouds", "clouds", reader),
                cod = cod,
                coord = coord,
                dt = dt,
                id = id,
                main = main ?: throw Util.missingProperty("main", "main", reader),
                name = name,
                sys = sys,
                timezone = timezone,
                visibility = visibility,
                weather = weather,
                wind = wind ?: throw Util.missingProperty("wind", "wind", reader)
        )
    }

    /**
     * A null response is rejected rather than written. Nullable properties are passed to their
     * adapters unchanged after each name.
     */
    override fun toJson(writer: JsonWriter, value_: WeatherResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("base")
        stringAdapter.toJson(writer, value_.base)
        writer.name("clouds")
        cloudsAdapter.toJson(writer, value_.clouds)
        writer.name("cod")
        intAdapter.toJson(writer, value_.cod)
        writer.name("coord")
        coordAdapter.toJson(writer, value_.coord)
        writer.name("dt")
        intAdapter.toJson(writer, value_.dt)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("main")
        mainAdapter.toJson(writer, value_.main)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("sys")
        sysAdapter.toJson(writer, value_.sys)
        writer.name("timezone")
        intAdapter.toJson(writer, value_.timezone)
        writer.name("visibility")
        intAdapter.toJson(writer, value_.visibility)
        writer.name("weather")
        weatherListAdapter.toJson(writer, value_.weather)
        writer.name("wind")
        windAdapter.toJson(writer, value_.wind)
        writer.endObject()
    }
}
