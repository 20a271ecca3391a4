/*
 * Converts ExportBpClassification to and from a JSON object holding a required standard string and
 * a required categories array. The array is handed whole to a list adapter from the same Moshi
 * instance. That list adapter in turn uses the instance's adapter for each ExportBpCategory, so
 * element errors come from that nested adapter. Both fields are collected first and checked after
 * the object closes.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExportBpClassificationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ExportBpClassification>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("standard", "categories")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "standard")

    /**
     * The parameterized type is built explicitly because List<ExportBpCategory> loses its element
     * type at runtime.
     */
    private val listAdapter: JsonAdapter<List<ExportBpCategory>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ExportBpCategory::class.java),
            emptySet(), "categories")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("ExportBpClassification").append(')')
    }

    override fun fromJson(reader: JsonReader): ExportBpClassification {
        var standard: String? = null
        var categories: List<ExportBpCategory>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    standard = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("standard", "standard", reader)
                // An empty array yields an empty list and is accepted; only a JSON null throws.
                1 ->
                    categories = listAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("categories", "categories", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If either key is absent it throws here, with standard checked before categories.
        return ExportBpClassification(
            standard = standard ?: throw Util.missingProperty("standard", "standard", reader),
            categories = categories ?: throw Util.missingProperty("categories", "categories", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExportBpClassification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("standard")
        stringAdapter.toJson(writer, value_.standard)
        writer.name("categories")
        // Categories are written through the same list adapter, so the output shape mirrors what
        // fromJson accepts.
        listAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
