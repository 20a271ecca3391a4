/*
 * Reads and writes ExportMetricRecord. current_avg and trend are required, while previous_avg and
 * difference may be null or absent. Two float adapters cover this split: the primitive one rejects
 * null and the boxed one passes it through. fromJson accepts keys in any order and ignores unknown
 * ones. toJson hands all four fields, nulls included, to their adapters in a fixed order.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExportMetricRecordJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExportMetricRecord>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("current_avg", "previous_avg", "difference", "trend")

    private val floatAdapter: JsonAdapter<Float> =
        moshi.adapter(Float::class.javaPrimitiveType!!, emptySet(), "currentAvg")
    /**
     * javaObjectType gives the boxed Float, whose adapter accepts JSON null and returns null
     * instead of throwing.
     */
    private val nullableFloatAdapter: JsonAdapter<Float?> =
        moshi.adapter(Float::class.javaObjectType, emptySet(), "previousAvg")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "trend")

    override fun fromJson(reader: JsonReader): ExportMetricRecord {
        reader.beginObject()

        var currentAvg: Float? = null
        var previousAvg: Float? = null
        var difference: Float? = null
        var trend: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> currentAvg = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentAvg", "current_avg", reader)
                // There is no null check here, so a JSON null and a missing key both leave
                // previousAvg null and the record cannot tell them apart.
                1 -> previousAvg = nullableFloatAdapter.fromJson(reader)
                2 -> difference = nullableFloatAdapter.fromJson(reader)
                3 -> trend = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("trend", "trend", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // For example, {"current_avg": 120.5, "trend": "up"} yields a record whose previousAvg and
        // difference are null. Dropping current_avg instead throws.
        return ExportMetricRecord(
            currentAvg = currentAvg ?: throw Util.missingProperty("currentAvg", "current_avg", reader),
            previousAvg = previousAvg,
            difference = difference,
            trend = trend ?: throw Util.missingProperty("trend", "trend", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ExportMetricRecord?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        // A NaN or infinite currentAvg is rejected by the writer unless the writer is lenient.
        writer.name("current_avg"); floatAdapter.toJson(writer, value.currentAvg)
        writer.name("previous_avg"); nullableFloatAdapter.toJson(writer, value.previousAvg)
        writer.name("difference"); nullableFloatAdapter.toJson(writer, value.difference)
        writer.name("trend"); stringAdapter.toJson(writer, value.trend)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExportMetricRecord)"
}
