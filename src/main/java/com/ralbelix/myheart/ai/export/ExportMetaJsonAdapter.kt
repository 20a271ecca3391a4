/*
 * Converts ExportMeta between Kotlin and a JSON object with eight required keys. Four of them are
 * snake_case: the export time, the app version and the two counts. The others are tz, a unit map
 * of strings, and the nested app and llm objects. Five adapters are fetched from Moshi in the
 * constructor; the string and int adapters each serve several fields, and the app and llm values
 * go whole to the adapters Moshi holds for their types. Decoding fills nullable locals in any key
 * order and checks for missing keys only once the object closes. Encoding writes the keys in the
 * same order as the options table.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExportMetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExportMeta>() {

    /**
     * A key's position in this list equals its branch number in fromJson, so inserting a key means
     * renumbering every later branch.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "exported_at",
            "app_version",
            "days_included",
            "measurement_count",
            "tz",
            "unit",
            "app",
            "llm"
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "exportedAt")
    /**
     * This uses the primitive int type, so a JSON value such as 7.5, or one beyond the Int range,
     * is rejected by the reader rather than rounded.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "daysIncluded")
    /**
     * An empty object is accepted and decodes to an empty map; only a missing or null unit is
     * rejected.
     */
    private val mapAdapter: JsonAdapter<Map<String, String>> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java), emptySet(), "unit")
    /**
     * The nested app and llm blocks are read and written entirely by these delegated adapters.
     * Their shape comes from the ExportAppSource and ExportLlm types, not from this code.
     */
    private val appSourceAdapter: JsonAdapter<ExportAppSource> =
        moshi.adapter(ExportAppSource::class.java, emptySet(), "app")
    private val llmAdapter: JsonAdapter<ExportLlm> =
        moshi.adapter(ExportLlm::class.java, emptySet(), "llm")

    override fun fromJson(reader: JsonReader): ExportMeta {
        reader.beginObject()

        var exportedAt: String? = null
        var appVersion: String? = null
        // A boxed Int lets an absent key be told apart from a real 0. A count of 0 is valid and
        // passes the later check.
        var daysIncluded: Int? = null
        var measurementCount: Int? = null
        var tz: String? = null
        var unit: Map<String, String>? = null
        var app: ExportAppSource? = null
        var llm: ExportLlm? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> exportedAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exportedAt", "exported_at", reader)
                1 -> appVersion = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appVersion", "app_version", reader)
                2 -> daysIncluded = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("daysIncluded", "days_included", reader)
                3 -> measurementCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("measurementCount", "measurement_count", reader)
                4 -> tz = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tz", "tz", reader)
                5 -> unit = mapAdapter.fromJson(reader) ?: throw Util.unexpectedNull("unit", "unit", reader)
                6 -> app = appSourceAdapter.fromJson(reader) ?: throw Util.unexpectedNull("app", "app", reader)
                // A malformed nested object throws from inside llmAdapter, which aborts the whole
                // decode.
                7 -> llm = llmAdapter.fromJson(reader) ?: throw Util.unexpectedNull("llm", "llm", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // The checks run in field order, so when several keys are absent the error names the first
        // one, for example app_version before tz.
        return ExportMeta(
            exportedAt = exportedAt ?: throw Util.missingProperty("exportedAt", "exported_at", reader),
            appVersion = appVersion ?: throw Util.missingProperty("appVersion", "app_version", reader),
            daysIncluded = daysIncluded ?: throw Util.missingProperty("daysIncluded", "days_included", reader),
            measurementCount = measurementCount ?: throw Util.missingProperty("measurementCount", "measurement_count", reader),
            tz = tz ?: throw Util.missingProperty("tz", "tz", reader),
            unit = unit ?: throw Util.missingProperty("unit", "unit", reader),
            app = app ?: throw Util.missingProperty("app", "app", reader),
            llm = llm ?: throw Util.missingProperty("llm", "llm", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ExportMeta?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("exported_at"); stringAdapter.toJson(writer, value.exportedAt)
        writer.name("app_version"); stringAdapter.toJson(writer, value.appVersion)
        writer.name("days_included"); intAdapter.toJson(writer, value.daysIncluded)
        writer.name("measurement_count"); intAdapter.toJson(writer, value.measurementCount)
        writer.name("tz"); stringAdapter.toJson(writer, value.tz)
        writer.name("unit"); mapAdapter.toJson(writer, value.unit)
        writer.name("app"); appSourceAdapter.toJson(writer, value.app)
        writer.name("llm"); llmAdapter.toJson(writer, value.llm)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExportMeta)"
}
