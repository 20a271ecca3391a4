/*
 * Reads and writes ExportLlmReportClosing as a JSON object with four required, non-null keys:
 * instruction, tone, suggested_directions and format. A string adapter and a list adapter are
 * taken from Moshi once in the constructor and reused for every call. fromJson collects values in
 * nullable locals in any key order and builds the data class only after the object closes. toJson
 * writes the keys in one fixed order.
 */
package com.ralbelix.myheart.ai.export

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExportLlmReportClosingJsonAdapter(moshi: Moshi) :
    JsonAdapter<ExportLlmReportClosing>() {

    /**
     * The index in this table is the branch number in fromJson: 0 is instruction, 1 is tone, 2 is
     * suggested_directions and 3 is format. Reordering it without changing the branches would put
     * values into the wrong fields.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("instruction", "tone", "suggested_directions", "format")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "instruction")

    /**
     * The last argument only labels the field in lookup error messages.
     */
    private val listStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "suggestedDirections")

    override fun fromJson(reader: JsonReader): ExportLlmReportClosing {
        reader.beginObject()

        var instruction: String? = null
        var tone: String? = null
        var suggestedDirections: List<String>? = null
        var format: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key fails only after
                // endObject. A repeated key overwrites the earlier value.
                0 -> instruction = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("instruction", "instruction", reader)
                1 -> tone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tone", "tone", reader)
                2 -> suggestedDirections = listStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("suggestedDirections", "suggested_directions", reader)
                3 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format", "format", reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its whole value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return ExportLlmReportClosing(
            instruction = instruction ?: throw Util.missingProperty("instruction", "instruction", reader),
            tone = tone ?: throw Util.missingProperty("tone", "tone", reader),
            suggestedDirections = suggestedDirections ?: throw Util.missingProperty("suggestedDirections", "suggested_directions", reader),
            format = format ?: throw Util.missingProperty("format", "format", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: ExportLlmReportClosing?) {
        // Only a direct null call reaches this throw; a nullSafe() wrapper writes JSON null
        // without calling this adapter.
        if (value == null) { throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.") }
        writer.beginObject()
        writer.name("instruction"); stringAdapter.toJson(writer, value.instruction)
        writer.name("tone"); stringAdapter.toJson(writer, value.tone)
        writer.name("suggested_directions"); listStringAdapter.toJson(writer, value.suggestedDirections)
        writer.name("format"); stringAdapter.toJson(writer, value.format)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExportLlmReportClosing)"
}
