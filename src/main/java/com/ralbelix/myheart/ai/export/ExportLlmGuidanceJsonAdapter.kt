/*
 * Converts ExportLlmGuidance to and from a JSON object with five required string keys, one of them
 * renamed between comparisonData and comparison_data. fromJson collects values in any key order
 * and rejects an explicit null straight away. It reports a missing key only after the object
 * closes. toJson writes all five keys in the order summary, comparison_data, data, tags, trends.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExportLlmGuidanceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExportLlmGuidance>() {
    /**
     * Positions 0 to 4 here are the indices that selectName returns and that the when branches
     * expect.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("summary", "comparison_data", "data", "tags", "trends")

    /**
     * One string adapter instance serves all five properties.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "summary")

    /**
     * Capacity 39 is the exact output length: 21 prefix characters, 17 for the class name and one
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("ExportLlmGuidance").append(')')
    }

    override fun fromJson(reader: JsonReader): ExportLlmGuidance {
        var summary: String? = null
        var comparisonData: String? = null
        // The local is called data_, and errors report the property as data_, while the JSON key
        // and the constructor parameter stay data.
        var data_: String? = null
        var tags: String? = null
        var trends: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key keeps the last value read.
            when (reader.selectName(options)) {
                0 ->
                    summary = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("summary", "summary", reader)
                1 ->
                    comparisonData = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("comparisonData", "comparison_data",
                        reader)
                2 ->
                    data_ = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("data_", "data", reader)
                3 ->
                    tags = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("tags", "tags", reader)
                4 ->
                    trends = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("trends", "trends", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // This is needed because selectName does not consume an unmatched name, so the
                    // name and then its value are skipped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the first missing key, in parameter order, is reported.
        return ExportLlmGuidance(
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            comparisonData = comparisonData ?: throw Util.missingProperty("comparisonData",
                "comparison_data", reader),
            data = data_ ?: throw Util.missingProperty("data_", "data", reader),
            tags = tags ?: throw Util.missingProperty("tags", "tags", reader),
            trends = trends ?: throw Util.missingProperty("trends", "trends", reader)
        )
    }

    /**
     * A null value throws instead of writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: ExportLlmGuidance?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)
        writer.name("comparison_data")
        stringAdapter.toJson(writer, value_.comparisonData)
        writer.name("data")
        stringAdapter.toJson(writer, value_.data)
        writer.name("tags")
        stringAdapter.toJson(writer, value_.tags)
        writer.name("trends")
        stringAdapter.toJson(writer, value_.trends)
        writer.endObject()
    }
}
