/*
 * Maps ExportLlmRules to and from a JSON object that holds two required string arrays under the
 * upper-case keys MUST_NOT and MUST. fromJson gathers each list, skips unknown keys and builds the
 * rules only after the object closes. toJson writes MUST_NOT first, then MUST.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExportLlmRulesJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExportLlmRules>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("MUST_NOT", "MUST")

    /**
     * This one adapter serves must as well; the mustNot label only appears in lookup errors.
     */
    private val listStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "mustNot")

    override fun fromJson(reader: JsonReader): ExportLlmRules {
        reader.beginObject()

        var mustNot: List<String>? = null
        var must: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mustNot = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mustNot", "MUST_NOT", reader)
                1 -> must = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("must", "MUST", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // An empty array is accepted for either list. Only an absent key or a JSON null is
        // rejected, and the error gives both the Kotlin name and the JSON name.
        return ExportLlmRules(
            mustNot = mustNot ?: throw Util.missingProperty("mustNot", "MUST_NOT", reader),
            must = must ?: throw Util.missingProperty("must", "MUST", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ExportLlmRules?) {
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("MUST_NOT"); listStringAdapter.toJson(writer, value.mustNot)
        writer.name("MUST"); listStringAdapter.toJson(writer, value.must)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExportLlmRules)"
}
