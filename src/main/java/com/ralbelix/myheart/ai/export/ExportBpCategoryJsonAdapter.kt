/*
 * Converts ExportBpCategory to and from a JSON object with the keys name, systolic_range and
 * diastolic_range, all required non-null strings. Both directions rename the two range properties
 * between camelCase and snake_case by hand. The key strings in options, in the error calls and in
 * toJson must therefore all change together. fromJson fills locals in any key order and constructs
 * only after endObject.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExportBpCategoryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExportBpCategory>() {
    /**
     * This order fixes the indices that selectName returns: 0 name, 1 systolic_range, 2
     * diastolic_range.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("name",
            "systolic_range",
            "diastolic_range")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Capacity 38 equals the result length: a 21-character prefix, a 16-character class name and
     * the closing parenthesis.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("ExportBpCategory").append(')')
    }

    override fun fromJson(reader: JsonReader): ExportBpCategory {
        var name: String? = null
        var systolicRange: String? = null
        var diastolicRange: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // The error helpers get the property name first and the JSON key second, so
                // messages cite systolic_range as it appears in the input.
                1 ->
                    systolicRange = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("systolicRange", "systolic_range",
                        reader)
                2 ->
                    diastolicRange = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("diastolicRange", "diastolic_range", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys surface here, after the whole object has been consumed; the first missing
        // one in parameter order is reported.
        return ExportBpCategory(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            systolicRange = systolicRange ?: throw Util.missingProperty("systolicRange",
                "systolic_range", reader),
            diastolicRange = diastolicRange ?: throw Util.missingProperty("diastolicRange",
                "diastolic_range", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExportBpCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("systolic_range")
        stringAdapter.toJson(writer, value_.systolicRange)
        writer.name("diastolic_range")
        stringAdapter.toJson(writer, value_.diastolicRange)
        writer.endObject()
    }
}
