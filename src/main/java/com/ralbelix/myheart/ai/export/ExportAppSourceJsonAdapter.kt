/*
 * Converts ExportAppSource to and from a JSON object whose three keys must each hold a non-null
 * string. fromJson reads the object in one pass into nullable locals. It builds the instance only
 * after the object closes, so key order in the input does not matter. toJson always writes the
 * keys in one fixed order.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ExportAppSourceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExportAppSource>() {
    /**
     * Indices 0 name, 1 package_name and 2 source must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "package_name", "source")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ExportAppSource").append(')')
    }

    override fun fromJson(reader: JsonReader): ExportAppSource {
        var name: String? = null
        var package_name: String? = null
        var source: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key overwrites the earlier value, and an explicit JSON null throws here
            // straight away.
            when (reader.selectName(options)) {
                0 ->
                    name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                1 ->
                    package_name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("package_name", "package_name", reader)
                2 ->
                    source = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("source", "source", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName leaves an unmatched name unread, so the name and then its value
                    // are both skipped to keep the reader aligned.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which throws a missing-property error
        // naming both the property and the key.
        return ExportAppSource(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            package_name = package_name ?: throw Util.missingProperty("package_name", "package_name", reader),
            source = source ?: throw Util.missingProperty("source", "source", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExportAppSource?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("package_name")
        stringAdapter.toJson(writer, value_.package_name)
        writer.name("source")
        stringAdapter.toJson(writer, value_.source)
        writer.endObject()
    }
}
